package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter

// 评价内容 选项 click
internal class SelectClick(val activity: BuildRealRecordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Rebuilt on every tap, so the shared gridView shows evaluateList and routes picks to
        // SelectItemListener.
        activity.selectAdapter = SelectAdapter(activity, activity.evaluateList)
        activity.gridView!!.adapter = activity.selectAdapter
        activity.gridView!!.numColumns = 1
        activity.gridView!!.onItemClickListener = SelectItemListener(this)
        // v!! assumes a real view click.
        activity.showPopupWindow(v!!, activity.findViewById<View>(R.id.view_shadow), activity.findViewById<TextView>(R.id.tv_select1))
    }
}
