package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View

// 无 contentBean 时 提交 disabled click
internal object ItemNewRecordDisabledClick : View.OnClickListener {
    /**
     * Does nothing; set after picking an item for a new record.
     */
    override fun onClick(v: View?) {
    }

}
