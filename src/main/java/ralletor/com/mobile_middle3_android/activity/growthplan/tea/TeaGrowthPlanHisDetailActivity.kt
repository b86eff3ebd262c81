/*
 * Shows a teacher's read-only view of one student's past growth plan for a term, and lets the
 * teacher switch the evaluation state and the student. On creation it reads the title, term,
 * class, starting index and student list from the intent. It then requests the evaluation states;
 * the first one returned becomes the default and triggers the content request. Content responses
 * are parsed into GrowthPlanDetailBean and rendered by setData. Choosing a state in the popup grid
 * or a student in selectStu updates stateId or currentStudentIndex and requests the content again
 * with the shared termId.
 */
package ralletor.com.mobile_middle3_android.activity.growthplan.tea

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.ImageView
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

import kotlinx.android.synthetic.main.activity_tea_growth_plan_his_detail.*

class TeaGrowthPlanHisDetailActivity : BaseActivity(), View.OnClickListener, SelectStuView.OnSelectStuListener{

    // Sent as "status" with every content request; set from the first loaded state, then from
    // popup selections.
    private var stateId = ""
    // Evaluation states from the server, shown in the popup grid; stays null until the state
    // request succeeds.
    private var list1: ArrayList<SelectBean>? = null
    private var title = ""
    private var selectAdapter: SelectAdapter? = null
    private var adapter: TeaGrowthPlanDetailAdapter? = null
    private var myCommentsAdapter: MyCommentsAdapter? = null
    private var bean: GrowthPlanDetailBean? = null
    // Footer holding the reviews list; kept so that a reload can remove the previous footer before
    // adding a new one.
    private var header: View? = null
    private var gradeClassId = ""
    private var list4 = ArrayList<StudentBean>()
    private var position = 0
    // Index into list4 of the student whose content is shown; starts at the intent's position.
    private var currentStudentIndex = 0
    private var listView_growth_plan: NoScrollListView? = null
    private var termId = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_growth_plan_his_detail)
        setLeftBtn(true)
        // The intent must carry "title", "termId" and "gradeClassId", because each is assigned to
        // a non-null String.
        title = intent.getStringExtra("title")
        setTextTitle(title)
        initView()
    }

    private fun initView() {
        net_growth_plan_eval_state()
        selectStu.setOnSelectStuListener(this)
        position = intent.getIntExtra("position", 0)
        termId = intent.getStringExtra("termId")
        gradeClassId = intent.getStringExtra("gradeClassId")
        // Unchecked cast: the "list" extra must be an ArrayList of StudentBean.
        list4 = intent.getSerializableExtra("list") as ArrayList<StudentBean>
        currentStudentIndex = position
        selectStu.setStudentList(list4, currentStudentIndex)
    }

    private fun net_growth_plan_eval_state() {
        NetTools.net(Urls().growth_plan_eval_state, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "growth_plan_eval_state = " + bean?.data)
                list1 = getBean(bean!!.data, 16)
                // Only a non-empty state list starts the first content load; otherwise the plan
                // area stays empty.
                if (list1 != null && list1!!.size > 0) {
                    tv_select1.text = list1!![0].other2
                    stateId = list1!![0].other1
                    net_growth_plan_history_content(list4[currentStudentIndex].stuId.toString() + "")
                }
            }
        })
    }

    private fun net_growth_plan_history_content(stuId: String) {
        val map = HashMap<String, String>()
        map.put("status", stateId)
        map.put("studentId", stuId)
        map.put("termId", termId)
        NetTools.net(map, Urls().growth_plan_history_content, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "growth_plan_history_content = " + bean.data)
                // If Gson yields null, for example from null data, setData is skipped and the
                // previous display stays.
                this@TeaGrowthPlanHisDetailActivity.bean = Gson().fromJson(bean.data, GrowthPlanDetailBean::class.java)
                if (this@TeaGrowthPlanHisDetailActivity.bean != null) {
                    setData()
                }
            }
        })
    }

    private fun setData() {
        adapter = TeaGrowthPlanDetailAdapter(this, bean!!.goals)
        expandableListView.setAdapter(adapter)
        // Returning true consumes every group click, so the expanded groups can't be collapsed.
        expandableListView.setOnGroupClickListener(ExpandableListView.OnGroupClickListener { _, _, _, _ -> true })
        //默认展开所有分组
        for (i in 0 until bean!!.goals!!.size) {
            expandableListView.expandGroup(i)
        }
        // Without this removal, each reload would stack another reviews footer under the list.
        if (header != null) {
            expandableListView.removeFooterView(header)
        }
        header = layoutInflater.inflate(R.layout.layout_growth_header, expandableListView, false)
        expandableListView.addFooterView(header)
        // Looked up after the footer is attached, since this list view lives inside the footer
        // layout.
        listView_growth_plan = findViewById<NoScrollListView>(R.id.listView_growth_plan)
        header!!.findViewById<ImageView>(R.id.img_comment).visibility = View.GONE
        // The no-data text shows when reviews is null or empty; the adapter still receives reviews
        // either way.
        if (bean!!.reviews != null && bean!!.reviews.size > 0) {
            header!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        } else {
            header!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
        }
        myCommentsAdapter = MyCommentsAdapter(bean!!.reviews, this, "history")
        listView_growth_plan!!.adapter = myCommentsAdapter
    }


    override fun onClick(view: View) {
        if (view.id == ll_select1.id) {
            // The adapter is rebuilt from list1 on every open, so the grid always reflects the
            // latest state list.
            selectAdapter = SelectAdapter(this@TeaGrowthPlanHisDetailActivity, list1)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, pos, _ ->
                tv_select1.text = list1!![pos].name
                // The popup path reads name and id, while the initial load reads other2 and other1
                // from the same beans.
                stateId = list1!![pos].id
                popupWindow!!.dismiss()
                net_growth_plan_history_content(list4[currentStudentIndex].stuId.toString() + "");
            }
            showPopupWindow(view, view_shadow, tv_select1)
        }
    }

    // Called by selectStu with an index into list4; the current stateId and termId are reused for
    // the new student.
    override fun onSelectStu(index: Int) {
        currentStudentIndex = index
        net_growth_plan_history_content(list4[currentStudentIndex].stuId.toString() + "")
    }
}
