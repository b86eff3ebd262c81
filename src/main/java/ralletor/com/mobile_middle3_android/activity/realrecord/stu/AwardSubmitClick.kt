/*
 * Submit listener that AwardToggleClick installs when the award record is shown and editable. A
 * click calls checkData(0).
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View

// "获奖申报" submit click
internal class AwardSubmitClick(private val awardToggleClick: AwardToggleClick) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reaches the activity through the AwardToggleClick that created this listener.
        awardToggleClick.activity.checkData(0)
    }
}
