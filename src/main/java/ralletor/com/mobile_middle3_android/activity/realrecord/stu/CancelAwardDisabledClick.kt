/*
 * A click handler whose onClick does nothing, so an assigned view stays inert.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View

// 取消"获奖申报"后 提交 disabled click
internal object CancelAwardDisabledClick : View.OnClickListener {
    override fun onClick(v: View?) {
    }

}
