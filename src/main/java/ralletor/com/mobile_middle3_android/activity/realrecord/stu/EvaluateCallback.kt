/*
 * Network callback that parses the evaluation-content JSON array into the activity's evaluateList,
 * replacing any earlier entries. Each element's asrFlag, ecId and ecName go into
 * SelectBean.other1, id and name. If the list is non-empty and the activity has no contentBean,
 * the first entry is preselected as ecId and asrFlag, ll_record is hidden, and the submit button
 * is set up. When asrFlag is "1", submit is grayed out with a no-op listener. Any other value
 * gives it a white background and EvaluateSubmitClick, which calls checkData(0).
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools

import org.json.JSONArray

// 评价内容 列表 回调
internal class EvaluateCallback(val activity: BuildRealRecordActivity) : NetTools.MyCallBack {
    override fun getData(mySuperBean: BaseBean) {
        Log.e("zj", "real_record_evaluate_content = " + mySuperBean.data)
        // JSONArray throws JSONException when data is not a JSON array, but optString does not
        // throw on missing keys.
        val jsonArray = JSONArray(mySuperBean.data)
        activity.evaluateList.clear()
        for (i in 0 until jsonArray.length()) {
            val bean = SelectBean()
            bean.other1 = jsonArray.getJSONObject(i).optString("asrFlag")
            bean.id = jsonArray.getJSONObject(i).optString("ecId")
            bean.name = jsonArray.getJSONObject(i).optString("ecName")
            activity.evaluateList.add(bean)
        }
        // Skipped for an empty list or when a contentBean exists, so ecId, asrFlag and the submit
        // button keep their current state.
        if (activity.evaluateList.size > 0 && activity.contentBean == null) {
            activity.ecId = activity.evaluateList[0].id
            activity.asrFlag = activity.evaluateList[0].other1
            if (activity.asrFlag == "1") {
                activity.findViewById<TextView>(R.id.tv_cancel).text = "获奖申报"
                activity.findViewById<LinearLayout>(R.id.ll_record).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_submit).setBackgroundColor(activity.resources.getColor(R.color.hint))
                activity.findViewById<TextView>(R.id.tv_submit).setOnClickListener(EvaluateAwardDisabledClick)
            }  else {
                activity.findViewById<LinearLayout>(R.id.ll_record).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_submit).setBackgroundColor(activity.resources.getColor(R.color.white))
                activity.findViewById<TextView>(R.id.tv_submit).setOnClickListener(EvaluateSubmitClick(this))
            }
        }
    }

}
