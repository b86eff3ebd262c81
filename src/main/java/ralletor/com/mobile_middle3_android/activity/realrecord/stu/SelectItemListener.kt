/*
 * Handles a pick in the evaluation-content popup. It shows the chosen name, makes tv_cancel
 * visible, and stores the entry's ecId and asrFlag on the activity. The submit button is then set
 * up case by case. With a contentBean intent extra, hasAward "0" grays submit out and makes it a
 * no-op, while any other hasAward value shows ll_record, whitens submit and makes it call
 * checkData(0). Without that extra, submit is always grayed and inert and ll_record is hidden. In
 * that case tv_cancel stays visible as "获奖申报" only when asrFlag is "1". The popup is dismissed
 * last.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R

// 评价内容 选项 listener
internal class SelectItemListener(private val selectClick: SelectClick) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val activity = selectClick.activity
        // position indexes activity.evaluateList, which must still match the adapter built in
        // SelectClick.
        activity.findViewById<TextView>(R.id.tv_select1).text = activity.evaluateList[position].name
        activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
        activity.ecId = activity.evaluateList[position].id
        activity.asrFlag = activity.evaluateList[position].other1
        // The branch is picked by the launching intent's extra, not by activity.contentBean.
        if (activity.intent.getSerializableExtra("contentBean") != null) {
            // Here hasAward decides, not the new asrFlag. For example, hasAward "1" enables submit
            // even when the chosen item has asrFlag "0".
            if (activity.hasAward == "0") {
                activity.findViewById<TextView>(R.id.tv_cancel).text = "获奖申报"
                activity.findViewById<LinearLayout>(R.id.ll_record).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_submit).setBackgroundColor(activity.resources.getColor(R.color.hint))
                activity.findViewById<TextView>(R.id.tv_submit).setOnClickListener(ItemAwardDisabledClick)
            } else {
                activity.findViewById<TextView>(R.id.tv_cancel).text = "取消获奖申报"
                activity.findViewById<LinearLayout>(R.id.ll_record).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_submit).setBackgroundColor(activity.resources.getColor(R.color.white))
                // Same effect as AwardSubmitClick: calls checkData(0).
                activity.findViewById<TextView>(R.id.tv_submit).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        activity.checkData(0)
                    }
                })
            }
        } else {
            if (activity.asrFlag == "1") {
                activity.findViewById<TextView>(R.id.tv_cancel).text = "获奖申报"
                activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
            }  else {
                // This overrides the VISIBLE set earlier in this method for items whose asrFlag is
                // not "1".
                activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            }
            activity.findViewById<LinearLayout>(R.id.ll_record).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_submit).setBackgroundColor(activity.resources.getColor(R.color.hint))
            activity.findViewById<TextView>(R.id.tv_submit).setOnClickListener(ItemNewRecordDisabledClick)
        }
        activity.popupWindow!!.dismiss()
    }
}
