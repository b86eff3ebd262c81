/*
 * Shows the score breakdown for one class evaluation. initView reads five string extras from the
 * launching intent and passes them to get_score_detail, which posts them as form fields to the
 * score-detail endpoint. The callback parses the response into a list that setData hands to a
 * ScoreDetailsAdapter on the ListView. onCreate sets the layout before initView runs, so the
 * ListView exists by the time setData looks it up.
 */
package ralletor.com.mobile_middle3_android.activity.communityAssessment.tea

import android.os.Bundle
import android.util.Log
import android.widget.ListView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.ScoreDetailsAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.ScoreDetailsBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

class TeaScoreDetailsActivity : BaseActivity() {
    private var adapter: ScoreDetailsAdapter?=null
    private var beans: ArrayList<ScoreDetailsBean>?=null
    private var classRateEpId = ""//添加客评返回的id
    private var gradeId = ""//年级id
    private var classId = ""//班级id
    private var weekNum = ""//周数
    private var termId = ""//学期id
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_score_details)
        setLeftBtn(true)
        setTextTitle("得分详情")
        initView()
    }
    /**
     * The keys posted must match the five values read in initView; a HashMap keeps no order, so
     * only the names matter.
     */
    private fun get_score_detail(classRateEpId: String, gradeId: String, classId: String, weekNum: String, termId: String){
        var map=HashMap<String,String>()
        map.put("classRateEpId",classRateEpId)
        map.put("gradeId",gradeId)
        map.put("classId",classId)
        map.put("termId",termId)
        map.put("weekNum",weekNum)
        NetTools.net(map, Urls().commonWealthEvaluate_score_detail, this, object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                Log.e("zj","commonWealthEvaluate_score_detail = ${bean.data}")
                // A TypeToken is needed because the generic list type is erased at runtime;
                // missing or null data leaves beans null.
                beans=Gson().fromJson(bean.data, object : TypeToken<ArrayList<ScoreDetailsBean>>() {

                }.type)
                // A null result reports a count of 0 with the no-data text and icon; otherwise the
                // real size is reported, so an empty list gives a count of 0 as well.
                if (beans==null){
                    setListToastView(0,"暂无数据",R.mipmap.ic_no_data)
                }else{
                    setListToastView(beans!!.size,"暂无数据",R.mipmap.ic_no_data)
                    setData()
                }
            }

        })
    }

    private fun initView() {
        // The launching screen is expected to supply all five extras, since these properties are
        // non-null Strings and getStringExtra returns null for a missing key.
        classRateEpId=intent.getStringExtra("classRateEpId")//添加客评返回的id
        gradeId=intent.getStringExtra("gradeId")//年级id
        classId=intent.getStringExtra("classId")//班级id
        weekNum=intent.getStringExtra("weekNum")//周数
        termId=intent.getStringExtra("termId")//学期id
        get_score_detail(classRateEpId,gradeId,classId,weekNum,termId)
    }
    /**
     * Each call builds a new adapter over the current beans list and replaces the ListView's
     * adapter.
     */
    private fun setData() {
        adapter= ScoreDetailsAdapter(beans,this)
        findViewById<ListView>(R.id.lv).adapter=adapter
    }
}
