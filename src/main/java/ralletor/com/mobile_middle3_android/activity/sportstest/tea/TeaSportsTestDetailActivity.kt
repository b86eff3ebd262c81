/*
 * Shows one student's sports test result for a term and class, with a selector for switching
 * between the students passed in through the intent. Startup reads the intent extras into fields,
 * connects the selector to this activity and requests the detail for the starting index. Each
 * later pick goes through onSelectStu, which stores the index and requests again. The reply is
 * parsed into bean, and setData fills the header texts, chooses the adapter mode and rebuilds the
 * exemption footer, so setData only runs once bean is set.
 */
package ralletor.com.mobile_middle3_android.activity.sportstest.tea

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SportsTestDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SportsTestDetailBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectStuView
import kotlinx.android.synthetic.main.activity_tea_sports_test_detail.*

class TeaSportsTestDetailActivity : BaseActivity(),SelectStuView.OnSelectStuListener {
    // Index into studentList of the student whose detail is shown; every selection overwrites it.
    private var stuposition = 0
    private var studentList: ArrayList<StudentBean>? = null
    private var sportsTestDetailAdapter:SportsTestDetailAdapter?=null
    private var bean: SportsTestDetailBean? = null
    private var footView:View? = null
    // termId and gradeClassId come from the intent and go with every detail request, next to the
    // chosen student's id.
    private var termId = ""
    private var gradeClassId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_sports_test_detail)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        this.setTextTitle(intent.getStringExtra("title"))
        stuposition = intent.getIntExtra("position", 0)
        termId = intent.getStringExtra("termId")
        gradeClassId = intent.getStringExtra("gradeClassId")
        // The list must hold an entry at stuposition, because the index is used on it directly
        // below.
        studentList = intent.getSerializableExtra("list") as ArrayList<StudentBean>
        selectStu!!.setOnSelectStuListener(this)
        selectStu.setStudentList(studentList,stuposition)
        onSelectStu(stuposition)//需要重新走接口
        net_sports_test_detail(studentList!![stuposition].stuId.toString())
    }

    private fun net_sports_test_detail(stuId: String) {
        val map = HashMap<String, String>()
        map.put("termId", termId)
        map.put("studentId", stuId)
        map.put("classId", gradeClassId)
        // On reply the data is parsed into bean; a null parse result shows the no-data view
        // instead of calling setData.
        NetTools.net(map, Urls().sports_test_detail, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "sports_test_detail = " + bean.data)
                this@TeaSportsTestDetailActivity.bean = Gson().fromJson(bean.data, SportsTestDetailBean::class.java)
                if (this@TeaSportsTestDetailActivity.bean == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setData()
                }
            }
        })
    }

    private fun setData() {
        // A plan name that is null or the literal text "null" hides the row instead of showing it.
        if (bean!!.planName != "null" && bean!!.planName != null) {
            tv_planName.visibility = View.VISIBLE
            tv_planName.text = "方案名称：" + bean!!.planName
        } else {
            tv_planName.visibility = View.GONE
        }
        if (bean!!.testStandardName != "null" && bean!!.testStandardName != null) {
            tv_testStandardName.visibility = View.VISIBLE
            tv_testStandardName.text = "测试标准：" + bean!!.testStandardName
        } else {
            tv_testStandardName.visibility = View.GONE
        }
        tv_totalScore.text = "总得分:" + bean!!.totalScore
        tv_level.text = "等级:" + bean!!.level
        tv_convertScore.text = "转换后分数:" + bean!!.convertScore
        setListToastView(bean!!.lists!!.size, "暂无数据", R.mipmap.ic_no_data)

        // Country standards give adapter mode "1" and custom ones give "2"; any other type keeps
        // the adapter from an earlier selection.
        if (bean!!.standardType == "country")
            sportsTestDetailAdapter=SportsTestDetailAdapter("1",bean!!.lists!!,this)
        else if (bean!!.standardType == "custom")
            sportsTestDetailAdapter=SportsTestDetailAdapter("2",bean!!.lists!!,this)
        // setData runs again on each student switch, so the old footer is removed first; without
        // this, footers would pile up under the list.
        if (footView!=null){
            listView.removeFooterView(footView)
        }
        footView=layoutInflater.inflate(R.layout.item_sport_test_detail2,null,false)
        footView!!.findViewById<TextView>(R.id.tv_title).text="免测"
        // Only "yes" or "no" set the exempt value; any other value leaves the inflated layout's
        // own text.
        if ("yes"==bean!!.sasNotest){
            footView!!.findViewById<TextView>(R.id.tv_score).text="是"
        }else if ("no"==bean!!.sasNotest){
            footView!!.findViewById<TextView>(R.id.tv_score).text="否"
        }
        listView.addFooterView(footView)
        listView.adapter = sportsTestDetailAdapter
    }


    override fun onSelectStu(index: Int) {
        stuposition = index
        net_sports_test_detail(studentList!![stuposition].stuId.toString())
    }

}
