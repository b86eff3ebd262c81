package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter

// 级别 选项 click
internal class LevelClick(val activity: BuildRealRecordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // gridView and selectAdapter are shared with SelectClick. Each tap reinstalls the adapter,
        // column count and listener for levelList.
        activity.selectAdapter = SelectAdapter(activity, activity.levelList)
        activity.gridView!!.adapter = activity.selectAdapter
        activity.gridView!!.numColumns = 1
        activity.gridView!!.onItemClickListener = LevelItemListener(this)
        activity.showPopupWindow(v!!, activity.findViewById<View>(R.id.view_shadow2), activity.findViewById<TextView>(R.id.tv_levelId))
    }
}
