package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View

// "获奖申报" 不可编辑时 提交 disabled click
internal object AwardNoEditDisabledClick : View.OnClickListener {
    /**
     * Does nothing; set on submit when awardEditFlag is "0".
     */
    override fun onClick(v: View?) {
    }

}
