package ralletor.com.mobile_middle3_android.activity.achievement

import android.os.Bundle
import android.util.Log
import android.widget.ListView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.AchievementQueryAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.AchievementQueryBean
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectStuView

import java.util.ArrayList
import java.util.HashMap

/**
 * Shows one student's exam scores; SelectStuView switches between the students in studentList and
 * each switch fetches that student's scores.
 */
class TeaAchievementQueryDetailActivity : BaseActivity(), SelectStuView.OnSelectStuListener {
    private var achievementQueryAdapter: AchievementQueryAdapter? = null

    private var bean: AchievementQueryBean? = null
    private var position: Int = 0
    private var studentList = ArrayList<StudentBean>()
    private var examId: String = ""
    private var classId: String = ""
    private var lists = ArrayList<StudentBean>()
    private var currentStudentIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_achievement_query_detail)

        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        // A missing title extra shows as the text "null" rather than throwing.
        setTextTitle("" + intent.getStringExtra("title"))
        findViewById<SelectStuView>(R.id.selectStu)!!.setOnSelectStuListener(this)

        examId = intent.getStringExtra("examId")
        classId = intent.getStringExtra("classId")
        position = intent.getIntExtra("position", 0)
        currentStudentIndex = position
        // position must be a valid index into this list, because the first fetch reads
        // studentList[position] and an index outside the list throws.
        studentList = intent.getSerializableExtra("stuList") as ArrayList<StudentBean>

        setData(currentStudentIndex)
    }

    private fun net_getExamStuScoreInfo(pos: Int) {
        val map = HashMap<String, String>()
        map["examId"] = examId
        // The student id is looked up by index in studentList, so the index must come from the
        // list currently held in studentList.
        map["stuId"] = "" + studentList[pos].stuId
        NetTools.net(map, Urls().achievement_getTeaGetStuScore, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // Each response replaces bean, and setScoreData reads it with !!, so a response
                // whose data parses to null throws there.
                this@TeaAchievementQueryDetailActivity.bean =
                    Gson().fromJson(bean.data, AchievementQueryBean::class.java)
                setScoreData()
            }
        })
    }

    private fun setScoreData() {
        findViewById<TextView>(R.id.tv_totalScore).text = "总分:" + bean!!.score
        findViewById<TextView>(R.id.tv_class).text = "班级:" + bean!!.className
        findViewById<TextView>(R.id.tv_sex).text = "性别:" + bean!!.sex
        findViewById<TextView>(R.id.tv_num).text = "学号:" + bean!!.stuNo
        achievementQueryAdapter =
            AchievementQueryAdapter(bean!!.couStuList, this@TeaAchievementQueryDetailActivity)
        findViewById<ListView>(R.id.listView).adapter = achievementQueryAdapter
    }

    private fun net_getExamStuScoreList(examId: String, classId: String) {
        val map = HashMap<String, String>()
        map["classId"] = classId
        map["examId"] = examId
        NetTools.net(map, Urls().achievement_classStuScore, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                val list =
                    Gson().fromJson<ArrayList<StudentBean>>(bean.data, object : TypeToken<ArrayList<StudentBean>>() {}.type)
                // A null parse keeps the previous studentList; an empty result skips setData, which
                // would otherwise index an empty list.
                if (list != null) {
                    studentList.clear()
                    studentList.addAll(list)
                }
                if (studentList.size == 0) {
                    Log.e("zj", "11111 = " + list)
                } else {
                    setData(currentStudentIndex)
                }
            }
        })
    }

    private fun setData(index: Int) {

        findViewById<SelectStuView>(R.id.selectStu).setStudentList(studentList, index)
        net_getExamStuScoreInfo(index)
    }


    /**
     * Only fetches scores; currentStudentIndex keeps the starting position.
     */
    override fun onSelectStu(index: Int) {
        net_getExamStuScoreInfo(index)
    }
}
