/*
 * A no-op click listener, so the submit button it is assigned to does nothing.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View

// 检查是否"获奖申报" disabled click
internal object ItemAwardDisabledClick : View.OnClickListener {
    override fun onClick(v: View?) {
    }

}
