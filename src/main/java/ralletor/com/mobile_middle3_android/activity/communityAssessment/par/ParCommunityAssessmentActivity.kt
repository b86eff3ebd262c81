/*
 * Loads a student's community assessment through three chained requests: the terms, then the weeks
 * of the chosen term, then the assessment list and total score for that term and week. Each
 * callback stores its result in fields (termList, weeks, termId, weekNo, bean) and starts the next
 * step, so a request only runs once the id it needs is set. onClick lets the user pick another
 * term or week from a popup grid and re-enters the chain at the matching step.
 */
package ralletor.com.mobile_middle3_android.activity.communityAssessment.par

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.google.gson.Gson
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.ParCommunityAssessmentAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.ParComAssessBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls
import kotlinx.android.synthetic.main.activity_par_community_assessment.*

/**
 * 学生社区考核
 */
class ParCommunityAssessmentActivity : BaseActivity(), View.OnClickListener {
    private var adapter: ParCommunityAssessmentAdapter? = null
    private var bean: ParComAssessBean? = null
    private var termList: ArrayList<SelectBean>? = null
    private var weeks: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null
    private var termId:String = ""
    private var weekNo:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_community_assessment)
        setLeftBtn(true)
        setTextTitle(intent.getStringExtra("title"))
        initView()
    }

    private fun initView() {
        net_getTerm()
    }

    /**
     * 获取学期列表
     */
    private fun net_getTerm() {
        val params = HashMap<String, String>()
        // When the stored userType equals "2", the account's own "id" is sent as studentId; any
        // other or missing type sends the stored "stuId". The "" + turns the stored value into a
        // String.
        if ("2" == SPTools.get(this, "userType", "")) {
            params["studentId"] = "" + SPTools.get(this, "id", "")
        } else {
            params["studentId"] = "" + SPTools.get(this, "stuId", "")
        }
        NetTools.net(params, Urls().commonWealthEvaluate_get_term_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "commonWealthEvaluate_get_term_student = " + bean.data)
                termList = getBean(bean.data, 2)
                // A null or empty term list ends the chain here, so the week and list requests
                // never run.
                if (termList != null && termList!!.size > 0) {
                    // The first term is preselected, taking its label from other2 and its id from
                    // other1.
                    tv_select1.text = termList!![0].other2
                    termId = termList!![0].other1
                    getWeekList()
                }
            }

        })
    }

    /**
     * 获取周次
     */
    private fun getWeekList() {
        val params = HashMap<String, String>()
        params["termId"] = termId
        NetTools.net(params, Urls().commonWealthEvaluate_get_week, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                weeks = getBean(bean.data, 10)
                if (weeks != null && weeks!!.size > 0) {
                    tv_select2.text = weeks!![0].other2
                    // For weeks the number sent to the server comes from other3, while the label
                    // comes from other2.
                    weekNo = weeks!![0].other3
                    getLists_student(weekNo)
                } else {
                    // a term without weeks shows no week, no total and no assessment
                    tv_select2.text = ""
                    // weekNo is cleared so a later list request cannot reuse a week from the
                    // previous term.
                    weekNo = ""
                    tv_totalCount.text = ""
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }
            }

        })
    }

    /**
     * 获取学生社区考核列表
     */
    private fun getLists_student(weekNo: String) {
        val params = HashMap<String, String>()
        params["termId"] = termId
        if ("2" == SPTools.get(this, "userType", "")) {
            params["studentId"] = "" + SPTools.get(this, "id", "")
        } else {
            params["studentId"] = "" + SPTools.get(this, "stuId", "")
        }
        // weekNo here is the parameter, which shadows the field; every caller passes the field's
        // current value.
        params["weekNum"] = weekNo
        NetTools.net(params, Urls().commonWealthEvaluate_lists_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "commonWealthEvaluate_lists_student = " + bean.data)
                // The qualified this is needed because the callback parameter named bean shadows
                // the activity's field.
                this@ParCommunityAssessmentActivity.bean = Gson().fromJson(bean.data, ParComAssessBean::class.java)
                if (this@ParCommunityAssessmentActivity.bean == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(this@ParCommunityAssessmentActivity.bean!!.list.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }

        })
    }

    private fun setData() {
        // For example, a totalCount of 85 shows "总分:85分".
        tv_totalCount.text = "总分:" + bean!!.totalCount + "分"
        adapter = ParCommunityAssessmentAdapter(bean!!.list, this)
        listView.adapter = adapter
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_1 -> {
                // One gridView serves both pickers, and its adapter and click listener are
                // replaced on every open. The listener therefore always reads the list of the
                // picker opened last.
                selectAdapter = SelectAdapter(this, termList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, itemView, position, id ->
                    tv_select1.setText(termList!![position].name)
                    termId = termList!![position].id
                    // Choosing a term reloads its weeks, which resets the week label to that
                    // term's first week and reloads the list.
                    getWeekList()
                    popupWindow!!.dismiss()
                }
                showPopupWindow(view, view_shadow, tv_select1)
            }
            R.id.rl_2 -> {
                selectAdapter = SelectAdapter(this, weeks)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, itemView, position, id ->
                    tv_select2.setText(weeks!![position].name)
                    // The week picker takes weekNo from code and reloads only the list, leaving
                    // termId unchanged.
                    weekNo = weeks!![position].code
                    getLists_student(weekNo)
                    // The popup closes right after the request is started, and the result arrives
                    // later in the callback.
                    popupWindow!!.dismiss()
                }
                showPopupWindow(view, view_shadow, tv_select2)
            }
        }
    }
}
