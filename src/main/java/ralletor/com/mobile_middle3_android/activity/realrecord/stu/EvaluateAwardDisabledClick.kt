package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View

// "获奖申报" 时 提交 disabled click
internal object EvaluateAwardDisabledClick: View.OnClickListener {
    /**
     * Does nothing; installing it replaces any earlier submit listener, so taps are ignored.
     */
    override fun onClick(v: View?) {}
}
