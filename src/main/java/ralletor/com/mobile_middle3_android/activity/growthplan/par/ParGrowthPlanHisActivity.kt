/*
 * Shows a parent's history of growth plans, filtered by a term and a status. On creation it loads
 * the term options and the status options, puts the first entry of each into the two selector
 * labels, and requests plan content for the current pair. Each content reply is parsed from JSON
 * and drawn: goals go into an expandable list kept fully open, and reviews go into a list in a
 * footer. Tapping a selector opens a one-column popup grid, and choosing an entry updates that
 * filter and requests content again.
 */
package ralletor.com.mobile_middle3_android.activity.growthplan.par

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.MyCommentsAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.TeaGrowthPlanDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.GrowthPlanDetailBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.NoScrollListView

import kotlinx.android.synthetic.main.activity_par_growth_plan_his.*

/**
 * 家长历史成长规划
 * */
open class ParGrowthPlanHisActivity : BaseActivity(), View.OnClickListener {

    private var title = ""
    private var listView_growth_plan: NoScrollListView? = null
    private var header: View? = null
    private var bean: GrowthPlanDetailBean? = null
    private var adapter: TeaGrowthPlanDetailAdapter? = null
    private var myCommentsAdapter: MyCommentsAdapter? = null
    // termId and stateId are the filters that every content request reads; both stay empty until
    // their option lists arrive or the user picks an entry.
    private var termId = ""//学期
    private var stateId = ""//状态

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_growth_plan_his)
        setLeftBtn(true)
        // String concatenation turns a missing extra into the text "null" rather than a Kotlin
        // null.
        title = "" + intent.getStringExtra("title")
        setTextTitle(title)
        initView()
    }

    private fun initView() {
        net_comment_get_Term("growth_plan_history_term_student", "", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                list1 = getBean(bean!!.data, 2)
                if (list1 != null && list1!!.size > 0) {
                    tv_select1.text = list1!![0].other2
                    termId = list1!![0].other1
                    // The term and state lists load in parallel and each reloads content when it
                    // arrives, so content is fetched twice. The first fetch may go out with the
                    // other filter still empty; its reply is dropped if it comes back last.
                    net_growth_plan_history_content()
                }
            }
        })
        // The status options are requested without parameters, in parallel with the term request
        // above.
        NetTools.net(Urls().growth_plan_eval_state, this@ParGrowthPlanHisActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "growth_plan_eval_state = " + bean.data)
                list2 = getBean(bean.data, 16)
                if (list2 != null && list2!!.size > 0) {
                    tv_select2.text = list2!![0].other2
                    stateId = list2!![0].other1
                    net_growth_plan_history_content()
                }
            }
        })
    }

    private fun net_growth_plan_history_content() {
        val map = HashMap<String, String>()
        map["status"] = stateId
        // A userType of "2" sends the stored id and "3" sends the stored stuId; any other type
        // sends no studentId at all.
        if ("2" == SPTools.get(this@ParGrowthPlanHisActivity, "userType", "")) {
            map["studentId"] = "" + SPTools.get(this@ParGrowthPlanHisActivity, "id", "")
        } else if ("3" == SPTools.get(this@ParGrowthPlanHisActivity, "userType", "")) {
            map["studentId"] = "" + SPTools.get(this@ParGrowthPlanHisActivity, "stuId", "")
        }
        map["termId"] = termId
        NetTools.net(map, Urls().growth_plan_history_content, this@ParGrowthPlanHisActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "growth_plan_history_content = " + bean.data)
                // The callback keeps the map it sent, so it can compare the filters of that
                // request with the current ones and skip rendering when they no longer match.
                if (map["termId"] != termId || map["status"] != stateId) return
                this@ParGrowthPlanHisActivity.bean = Gson().fromJson(bean.data, GrowthPlanDetailBean::class.java)
                if (this@ParGrowthPlanHisActivity.bean != null) setData()
            }
        })
    }

    private fun setData() {
        val context = this@ParGrowthPlanHisActivity
        adapter = TeaGrowthPlanDetailAdapter(context, bean!!.goals)
        expandableListView.setAdapter(adapter)
        // Returning true consumes group clicks, so groups cannot be collapsed once the loop below
        // has expanded them; with three goals, groups 0, 1 and 2 are opened.
        expandableListView.setOnGroupClickListener { _, _, _, _ -> true }
        for (i in 0 until bean!!.goals!!.size) {
            expandableListView.expandGroup(i)
        }
        // setData runs again on every filter change, so the previous footer is removed first;
        // otherwise each reload would stack one more footer under the goals.
        if (header != null) expandableListView.removeFooterView(header)
        header = layoutInflater.inflate(R.layout.layout_growth_header, expandableListView, false)
        expandableListView.addFooterView(header)
        listView_growth_plan = findViewById<NoScrollListView>(R.id.listView_growth_plan)
        // The no-data text is shown when reviews is null or empty and hidden otherwise.
        if (bean!!.reviews != null && bean!!.reviews.size > 0) {
            header!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        } else {
            header!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
        }
        myCommentsAdapter = MyCommentsAdapter(bean!!.reviews, context, "history")
        listView_growth_plan!!.setAdapter(myCommentsAdapter)
    }

    // Option lists cached from the first replies; the popups in onClick reuse them instead of
    // fetching again.
    private var list1: ArrayList<SelectBean>? = null
    private var list2: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null

    // Each tap builds a new SelectAdapter over the cached list, reuses the shared grid from
    // getGridView and replaces its item listener, so only the latest selector's handler is active.
    override fun onClick(view: View) {
        if (view.id == ll_select1.id) {
            selectAdapter = SelectAdapter(this, list1)
            getGridView()!!.setAdapter(selectAdapter)
            getGridView()!!.setNumColumns(1)
            getGridView()!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, index, _ ->
                tv_select1.text = list1!![index].name
                termId = list1!![index].id
                // The popup is closed before the new content request is sent, and the new label
                // and filter are already set when the reply is checked against them.
                popupWindow!!.dismiss()
                net_growth_plan_history_content()
            }
            showPopupWindow(view, view_shadow, tv_select1)
        } else if (view.id == ll_select2.id) {
            selectAdapter = SelectAdapter(this, list2)
            getGridView()!!.setAdapter(selectAdapter)
            getGridView()!!.setNumColumns(1)
            getGridView()!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, index, _ ->
                tv_select2.text = list2!![index].name
                stateId = list2!![index].id
                popupWindow!!.dismiss()
                net_growth_plan_history_content()
            }
            showPopupWindow(view, view_shadow, tv_select2)
        }
    }
}
