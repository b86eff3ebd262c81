/*
 * Teacher score-query screen that loads its data as a chain of requests: class, then term, then
 * the exam list, then the student scores for one exam. Each step starts from the previous step's
 * callback and takes the first entry as the default choice. The fields classId, termId, examList
 * and currentExamIndex hold the current choice and are shared by every step. Picking a class or
 * term in a popup, or an exam in the SelectView, restarts the chain from that point. Tapping a
 * student row opens the detail screen with the exam, class, row position and whole student list.
 */
package ralletor.com.mobile_middle3_android.activity.achievement

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.AchievementTeaListAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.SelectExamBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectView

import java.util.ArrayList
import java.util.HashMap

/**
 * TeaAchievementQueryActivity
 *
 * 教师成绩查询界面
 */
class TeaAchievementQueryActivity : BaseActivity(), View.OnClickListener, SelectView.OnSelectListener {

    /**
     * Rebuilt each time a popup opens, over either classList or termList depending on which
     * selector was tapped.
     */
    private var selectAdapter: SelectAdapter? = null
    private var classList: ArrayList<SelectBean>? = null//行政班
    private var termList: ArrayList<SelectBean>? = null//学期
    private var list3: ArrayList<SelectBean>? = null
    private var examList: ArrayList<SelectExamBean>? = null //考试列表
    private var achievementTeaListAdapter: AchievementTeaListAdapter? = null
    /**
     * Never null and kept as one object: each score result replaces its contents, and this same
     * object goes to the adapter and into the detail Intent.
     */
    private var studentList: ArrayList<StudentBean> = ArrayList()
    /**
     * Index into examList of the exam shown in the SelectView. The row click reads it to pick the
     * exam sent to the detail screen.
     */
    private var currentExamIndex: Int = 0
    private var gradeId: String = ""
    /**
     * An empty string means no class has been chosen yet, and the request methods return early
     * while it is empty.
     */
    private var classId: String = ""
    private var termId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_achievement_query)
        initView()
        findViewById<SelectView>(R.id.select).setOnSelectListener(this)
        // First link of the chain. The term, exam and score requests each run only from the
        // callback before them.
        net_getClass()
    }

    private fun net_getClass() {
        net_achievement_get_class_grade(object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "response!!.data = ${bean.data}")
                // Only a non-empty list moves the chain on. The first class fills the label from
                // other2 and the id from other1. A null or empty list stops here, and no term
                // request is made.
                classList = getBean(bean.data, 1)
                if (classList != null && classList!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1).text = classList!![0].other2
                    classId = classList!![0].other1
                    net_getTerm()
                }
            }
        })
    }

    private fun net_getTerm() {
        // Terms are requested for the current classId, so choosing another class reloads them.
        net_comment_get_Term("achievement_term_tea", classId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "response!!.data = ${bean.data}")
                termList = getBean(bean.data, 2)
                if (termList != null && termList!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select2).text = termList!![0].other2
                    // Overwrites any earlier term choice with the first term before the exam list
                    // is refetched.
                    termId = termList!![0].other1
                    net_getSchoolExamList()
                }
            }
        })
    }

    //教师成绩获取考试列表信息
    private fun net_getSchoolExamList() {
        // Both ids must be set. Until then no exam list is requested, and examList stays as it was.
        if (classId == "" || termId == "") return
        val params: MutableMap<String, String> = HashMap()
        params["termId"] = termId
        params["classId"] = classId
        NetTools.net(params, Urls().achievement_tea_exam_info, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "response!!.data = ${bean.data}")
                // Replaces examList as a whole. setExam(0) then selects the first exam, so every
                // term or class change resets the exam choice to index 0.
                examList = Gson().fromJson(bean.data, SelectExamListTypeToken().type)
                setExam(0)
            }
        })
    }

    private fun setExam(index: Int) {
        // Stored before branching because the row click reads it. Example: onSelect(2) stores 2
        // and requests scores for examList[2].
        currentExamIndex = index
        if (examList!!.size != 0) {
            findViewById<SelectView>(R.id.select).setSelectViewBeanList(examList, currentExamIndex)
            net_getExamStuScoreList(examList!![index].examId)
        } else {
            // With no exams, the old student rows are dropped and the empty list is shown, so
            // scores from the previous term are not displayed.
            studentList.clear()
            examList!!.clear()
            findViewById<SelectView>(R.id.select).setSelectViewBeanList(examList, 0)
            setData()
        }
    }

    //根据考试和班级id获取学生成绩列表
    private fun net_getExamStuScoreList(examId: String) {
        // An early return leaves studentList and the shown rows unchanged.
        if (classId == "" || examId == "") {
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["classId"] = classId
        params["examId"] = examId
        NetTools.net(params, Urls().achievement_classStuScore, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                val list: ArrayList<StudentBean>? = Gson().fromJson(bean.data, StudentListTypeToken().type)
                // A null parse keeps the previous rows, but setData still runs and rebinds them.
                if (list != null) {
                    studentList.clear()
                    studentList.addAll(list)
                }
                setData()
            }
        })
    }

    private fun setData() {
        // Passes the row count together with the no-data text and icon. It runs after every load,
        // including the empty case.
        setListToastView(studentList.size, "暂无数据", R.mipmap.ic_no_data)
        // A new adapter is built on each load, over the same studentList object.
        achievementTeaListAdapter = AchievementTeaListAdapter(studentList, this)
        findViewById<PullToRefreshListView>(R.id.pullToRefreshListView).refreshableView.adapter = achievementTeaListAdapter
        // Pull gestures are turned off, so this list changes only through the selectors.
        findViewById<PullToRefreshListView>(R.id.pullToRefreshListView).mode = PullToRefreshBase.Mode.DISABLED
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle(intent.getStringExtra("title"))
        findViewById<PullToRefreshListView>(R.id.pullToRefreshListView).refreshableView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val i = Intent(this@TeaAchievementQueryActivity, TeaAchievementQueryDetailActivity::class.java)
                Log.e("zj", "pos = $pos")
                Log.e("zj", "list5 = ${examList.toString()}")
                // The exam comes from currentExamIndex, not from the tapped row. The row supplies
                // only the position.
                i.putExtra("examId", examList!![currentExamIndex].examId)
                i.putExtra("classId", classId)
                //减去下拉刷新列表的头部位置
                i.putExtra("position", pos - 1)
                i.putExtra("title", examList!![currentExamIndex].examName)
                // The detail screen opens only when there are student rows, and the whole list is
                // passed as a Serializable extra.
                if (studentList != null && studentList.size > 0) {
                    val bundle = Bundle()
                    bundle.putSerializable("stuList", studentList)
                    i.putExtras(bundle)
                    startActivity(i)
                }
            }
        }
    }

    override fun onSelect(index: Int) {
        // The SelectView reports the picked exam index, and the scores for that exam are
        // refetched.
        setExam(index)
    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view's id with one selector layout's id. Clicks on any
        // other view do nothing.
        when (view!!.id) {
            findViewById<LinearLayout>(R.id.ll_select1).id -> {//行政班
                // The shared popup grid is pointed at classList in one column. Its item listener
                // is replaced each time it opens.
                selectAdapter = SelectAdapter(this, classList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.setOnItemClickListener { _, _, position, _ ->
                    findViewById<TextView>(R.id.tv_select1).text = classList!![position].name
                    // Popup picks read name and id, while the default choice read other2 and
                    // other1.
                    classId = classList!![position].id
                    popupWindow!!.dismiss()
                    // Reloading terms also resets termId to the first term and refetches the exams
                    // for the new class.
                    net_getTerm()
                }
                showPopupWindow(view, findViewById(R.id.view_shadow2), findViewById(R.id.tv_select1))
            }

            findViewById<LinearLayout>(R.id.ll_select2).id -> {//学期
                selectAdapter = SelectAdapter(this, termList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.setOnItemClickListener { _, _, position, _ ->
                    findViewById<TextView>(R.id.tv_select2).text = termList!![position].name
                    termId = termList!![position].id
                    popupWindow!!.dismiss()
                    // A term change keeps classId and refetches only the exams, then the scores
                    // for the first exam.
                    net_getSchoolExamList()
                }
                showPopupWindow(view, findViewById(R.id.view_shadow2), findViewById(R.id.tv_select2))
            }
        }

    }
}
