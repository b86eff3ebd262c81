package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View

// "获奖申报" submit click
internal class CancelSubmitClick(private val cancelClick: CancelClick) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reaches the activity through the CancelClick that created this listener.
        cancelClick.activity.checkData(0)
    }
}
