/*
 * Shows a pupil's scores for one exam, picked first by term and then by exam. On start the term
 * list is fetched and its first entry chosen, which loads that term's exams, which selects exam 0,
 * which loads its scores. Each step runs from the previous request's callback, so the fields it
 * reads are already set. Picking another term in the popup or another exam in the SelectView
 * re-enters this chain at the matching step, and the total and list are always redrawn from the
 * bean field.
 */
package ralletor.com.mobile_middle3_android.activity.achievement

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.AchievementQueryAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.AchievementQueryBean
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.SelectExamBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectView

class ParAchievementQueryActivity : BaseActivity(), View.OnClickListener, SelectView.OnSelectListener {

    /**
     * Sent as the term filter of the exam request; empty until a term has been loaded or picked.
     */
    private var termId = ""

    private var bean: AchievementQueryBean? = null
    private var achievementQueryAdapter: AchievementQueryAdapter? = null
    /**
     * Exams of the current term, replaced on each term load; positions passed to setExam index
     * into it.
     */
    private var examList: ArrayList<SelectExamBean>? = null

    private var selectAdapter: SelectAdapter? = null

    private var termList: ArrayList<SelectBean>? = null

    /**
     * Handed to the SelectView so it marks the chosen exam.
     */
    private var currentExamIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_achievement_query)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle(intent.getStringExtra("title"))

        findViewById<SelectView>(R.id.select).setOnSelectListener(this)

        //选择学期
        net_comment_get_Term("achievement_term_stu", "", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "response!!.data = " + bean!!.data)
                this@ParAchievementQueryActivity.termList = getBean(bean.data, 2)   //获取学期数据
                // With no terms, no exam request is made and the screen stays empty.
                if (termList != null && termList!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select).text = termList!![0].other2
                    termId = termList!![0].other1

                    net_getSchoolExamList()
                }
            }
        })
    }

    /**
     * 查询该学期的考试信息
     */
    private fun net_getSchoolExamList() {
        val map = HashMap<String, String>()
        map["termId"] = termId

        NetTools.net(map, Urls().achievement_examInfo_stu, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // Replacing the list and then calling setExam(0) makes every newly loaded term
                // start at its first exam.
                examList = Gson().fromJson(bean.data, object : TypeToken<ArrayList<SelectExamBean>>() {}.type)
                setExam(0)  //默认设置第零个考试的成绩
            }
        })
    }

    /**
     * 查询学生在该考试的具体信息
     */
    private fun net_getExamStuScoreInfo(pos: Int) {
        val map = HashMap<String, String>()
        // pos must lie within examList, which setExam checks only for emptiness.
        map["examId"] = examList!![pos].examId
        Log.e("zj", "map" + map.toString())

        NetTools.net(map, Urls().achievement_getStuScore, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                this@ParAchievementQueryActivity.bean = Gson().fromJson(bean.data, AchievementQueryBean::class.java)
                setScoreData()
            }
        })
    }

    /**
     * 设置考试成绩数据
     */
    private fun setScoreData() {
        // A missing total is handled apart so the label stays bare instead of showing the text
        // null that string concatenation would give.
        if (bean!!.score == null) {
            findViewById<TextView>(R.id.tv_score).text = "总分:"
        } else {
            findViewById<TextView>(R.id.tv_score).text = "总分:" + bean!!.score
        }

        // A fresh adapter is built for each result, so rows from the previous exam never remain.
        achievementQueryAdapter = AchievementQueryAdapter(bean!!.couStuList, this@ParAchievementQueryActivity)
        findViewById<ListView>(R.id.listView).adapter = achievementQueryAdapter
    }

    /**
     * 当切换某次考试之后进行数据的请求工作
     */
    private fun setExam(index: Int) {
        currentExamIndex = index

        //根据选择的那一项，获取数据
        if (examList!!.size != 0) {
            //添加数据
            findViewById<SelectView>(R.id.select).setSelectViewBeanList(examList, currentExamIndex)
            //获取成绩数据
            net_getExamStuScoreInfo(index)
        } else {
            examList!!.clear()
            //添加数据
            findViewById<SelectView>(R.id.select).setSelectViewBeanList(examList, 0)
            // no exams: the previous term's total and rows are cleared
            bean = AchievementQueryBean()
            setScoreData()
        }
    }

    /**
     * 切换不同的考试
     */
    override fun onSelect(index: Int) {
        setExam(index)
    }

    override fun onClick(v: View?) {
        if (v!!.id == findViewById<LinearLayout>(R.id.ll_select01).id) {
            // The shared popup grid is refilled with this screen's terms on every tap, as it may
            // hold other content.
            selectAdapter = SelectAdapter(this, termList)
            getGridView()!!.adapter = selectAdapter
            getGridView()!!.setNumColumns(1)
            getGridView()!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select).text = termList!![position].name
                    // termId must change before net_getSchoolExamList, which reads it into the
                    // request.
                    termId = termList!![position].id
                    getPopupWindow()!!.dismiss()
                    net_getSchoolExamList()
                }
            }
            showPopupWindow(v, findViewById(R.id.view_shadow3), findViewById(R.id.tv_select))
        }
    }
}
