/*
 * Flips the award section of BuildRealRecordActivity on each click. The current state is read from
 * ll_record's visibility, and the matching hasAward value, tv_cancel label, tv_submit colour and
 * submit listener are written. Hiding sets hasAward to "0" and greys out submit. Showing sets it
 * to "1" and lets awardEditFlag decide whether submit gets a working AwardSubmitClick or the no-op
 * AwardNoEditDisabledClick.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R

// 切换"获奖申报" click
internal class AwardToggleClick(val activity: BuildRealRecordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.e("zj", "tv_cancel = ")
        // ll_record visibility is the toggle state. hasAward, the label and the submit listener
        // must switch together with it.
        if (activity.findViewById<LinearLayout>(R.id.ll_record).visibility == View.VISIBLE) {
            activity.findViewById<LinearLayout>(R.id.ll_record).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_cancel).text = "获奖申报"
            // SelectItemListener reads hasAward later to restore this state.
            activity.hasAward = "0"
            activity.findViewById<TextView>(R.id.tv_submit).setBackgroundColor(activity.resources.getColor(R.color.hint))
            activity.findViewById<TextView>(R.id.tv_submit).setOnClickListener(CancelAwardDisabledClick)
        } else {
            activity.hasAward = "1"
            activity.findViewById<LinearLayout>(R.id.ll_record).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_cancel).text = "取消获奖申报"
            // Any value other than "0" enables submit.
            if (activity.awardEditFlag != "0") {
                activity.findViewById<TextView>(R.id.tv_submit).setBackgroundColor(activity.resources.getColor(R.color.white))
                // A new AwardSubmitClick is built each time the section is shown. It holds this
                // toggle only so it can reach the activity.
                activity.findViewById<TextView>(R.id.tv_submit).setOnClickListener(AwardSubmitClick(this))
            } else {
                activity.findViewById<TextView>(R.id.tv_submit).setBackgroundColor(activity.resources.getColor(R.color.hint))
                // An awardEditFlag of "0" keeps the section visible but leaves submit grey, with a
                // listener that does nothing.
                activity.findViewById<TextView>(R.id.tv_submit).setOnClickListener(AwardNoEditDisabledClick)
            }
        }
    }
}
