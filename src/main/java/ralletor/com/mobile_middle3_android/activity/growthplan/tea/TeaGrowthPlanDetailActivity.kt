/*
 * Shows one student's growth plan to a teacher: goals go into an expandable list, and reviews go
 * into a list shown under an inflated footer. The status-filter list is fetched first. Its first
 * entry becomes the current filter, and the plan is then requested for the student at
 * currentStudentIndex in list4. Picking another status in the popup, or another student in
 * SelectStuView, requests the plan again with the shared stateId and student index. Each response
 * replaces bean, and setData rebuilds the adapters and the footer.
 */
package ralletor.com.mobile_middle3_android.activity.growthplan.tea

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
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
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.NoScrollListView
import ralletor.com.mobile_middle3_android.view.SelectStuView

/**
 * 方  法: 成长计划详情
 */
class TeaGrowthPlanDetailActivity : BaseActivity(), View.OnClickListener, SelectStuView.OnSelectStuListener {

    private var title: String = ""
    private var bean: GrowthPlanDetailBean? = null
    private var adapter: TeaGrowthPlanDetailAdapter? = null

    private var header: View? = null
    private var myCommentsAdapter: MyCommentsAdapter? = null
    private var listView_growth_plan: NoScrollListView? = null

    // select 1
    private var selectAdapter: SelectAdapter? = null
    private var list1: ArrayList<SelectBean>? = null
    /**
     * Status filter value sent as "status" in every plan request; it stays empty until the filter
     * list arrives.
     */
    private var stateId: String = ""

    // select stu
    private var position: Int = 0
    /**
     * Index into list4 whose stuId is sent as "studentId"; it starts at the "position" extra and
     * changes in onSelectStu.
     */
    private var currentStudentIndex: Int = 0
    private var list4 = ArrayList<StudentBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_growth_plan_detail)
        setLeftBtn(true)
        title = intent.getStringExtra("title")
        setTextTitle(title)
        initView()
    }

    private fun initView() {
        net_growth_plan_eval_state()
        findViewById<SelectStuView>(R.id.selectStu).setOnSelectStuListener(this)
        position = intent.getIntExtra("position", 0)
        // Unchecked cast of the student list passed in the intent; position must be a valid index
        // into it, or later lookups through list4[currentStudentIndex] will throw.
        list4 = intent.getSerializableExtra("list") as ArrayList<StudentBean>
        currentStudentIndex = position
        findViewById<SelectStuView>(R.id.selectStu).setStudentList(list4, currentStudentIndex)
    }


    // 学习计划状态筛选列表
    private fun net_growth_plan_eval_state() {
        NetTools.net(Urls().growth_plan_eval_state, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "growth_plan_eval_state = ${bean!!.data}")
                // When the parsed list is null or empty, no default filter is set and the plan is
                // never requested from this path.
                list1 = getBean(bean.data, 16)
                if (list1 != null && list1!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1).text = list1!![0].other2
                    // The first entry's other2 is shown as the label and its other1 becomes the
                    // filter, whereas a popup selection uses name and id.
                    stateId = list1!![0].other1
                    net_growth_plan_plans("${list4[currentStudentIndex].stuId}")
                }
            }
        })
    }

    // 学习计划详情
    private fun net_growth_plan_plans(stuId: String) {
        val map = HashMap<String, String>()
        map["status"] = stateId
        map["studentId"] = stuId
        NetTools.net(map, Urls().growth_plan_plans, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "growth_plan_plans = ${bean!!.data}")
                // The activity's bean is replaced only from this response; setData runs only when
                // parsing gives a non-null object.
                this@TeaGrowthPlanDetailActivity.bean = Gson().fromJson<GrowthPlanDetailBean>(bean.data, GrowthPlanDetailBean::class.java)
                if (this@TeaGrowthPlanDetailActivity.bean != null) {
                    setData()
                }
            }
        })
    }

    private fun setData() {
        val context: Context = this@TeaGrowthPlanDetailActivity

        // Assumes goals is non-null; the loop below expands every group.
        adapter = TeaGrowthPlanDetailAdapter(context, bean!!.goals)
        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(adapter)
        // Returning true consumes group clicks, so the groups expanded below cannot be collapsed
        // by tapping.
        findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupClickListener { parent, v, groupPosition, id -> true }

        // 处理层级
        for (i in 0 until bean!!.goals!!.size) {
            findViewById<ExpandableListView>(R.id.expandableListView).expandGroup(i)
        }

        /**
         * 评价
         */
        // header
        if (header != null) {
            findViewById<ExpandableListView>(R.id.expandableListView).removeFooterView(header)
        }
        header = layoutInflater.inflate(R.layout.layout_growth_header, findViewById<ExpandableListView>(R.id.expandableListView), false)
        findViewById<ExpandableListView>(R.id.expandableListView).addFooterView(header)
        listView_growth_plan = findViewById<NoScrollListView>(R.id.listView_growth_plan)
        header!!.findViewById<ImageView>(R.id.img_comment).visibility = View.GONE
        Log.e("zj", "reviews = ${bean!!.reviews}," + bean!!.reviews?.size)
        // True only when reviews is non-null and has at least one item; otherwise the "no data"
        // text is shown and the adapter still receives the null or empty list.
        val hasData = bean!!.reviews != null && bean!!.reviews.size > 0
        header!!.findViewById<TextView>(R.id.tv_no_data).visibility = if (hasData) {
            View.GONE
        } else {
            View.VISIBLE
        }
        myCommentsAdapter = MyCommentsAdapter(bean!!.reviews, context, "history")
        listView_growth_plan!!.adapter = myCommentsAdapter

    }

    override fun onClick(view: View) {
        // Only taps on ll_select1 are handled; each tap rebinds the inherited gridView to a fresh
        // adapter over list1 as a single column.
        if (view.id == findViewById<LinearLayout>(R.id.ll_select1).id) {
            selectAdapter = SelectAdapter(this@TeaGrowthPlanDetailActivity, list1)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select1).text = list1!![position].name
                    stateId = list1!![position].id
                    popupWindow!!.dismiss()
                    // The new status is applied to the currently selected student, so the plan
                    // reloads without resetting the student index.
                    net_growth_plan_plans("${list4[currentStudentIndex].stuId}")
                }
            }
            showPopupWindow(view, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))
        }
    }

    /**
     * Called by SelectStuView with the chosen index; it keeps the current stateId and reloads the
     * plan for that student.
     */
    override fun onSelectStu(index: Int) {
        currentStudentIndex = index
        net_growth_plan_plans("${list4[currentStudentIndex].stuId}")
    }
}
