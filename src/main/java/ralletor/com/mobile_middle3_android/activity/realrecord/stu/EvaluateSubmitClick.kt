/*
 * A submit click handler that forwards to checkData(0) on the activity held by the callback.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View

// 评价内容 提交click
internal class EvaluateSubmitClick(private val callback: EvaluateCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.activity.checkData(0)
    }
}
