/*
 * A dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.content.DialogInterface

// 确认按钮 消失dialog
internal object CheckDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
