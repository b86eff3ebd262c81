/*
 * A dialog button listener that just dismisses its dialog, whichever button was pressed.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.content.DialogInterface

// 选择dialog 消失
internal object SelectDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
