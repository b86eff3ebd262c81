/*
 * Shows one student's test details for a class and term, fetched per score type. On create, the
 * intent extras are read and the score types are loaded. The first type is then selected, the
 * student selector is wired up, and onSelectStu is called, which runs net_getDetail. The detail
 * response is parsed into bean, and setData rebuilds the expandable list from it. Both scoreTypeId
 * and stuposition are shared state: changing either one, through the popup or the selector,
 * fetches the details again with the other value kept.
 */
package ralletor.com.mobile_middle3_android.activity.studytest.tea

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.google.gson.Gson
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.TeaStudyTestDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.bean.StudyTestDetailBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectStuView
import kotlinx.android.synthetic.main.activity_tea_study_test_detail.*

class TeaStudyTestDetailActivity : BaseActivity(),SelectStuView.OnSelectStuListener,View.OnClickListener {

    private var teaStudyTestDetailAdapter:TeaStudyTestDetailAdapter? = null
    private var scoreTypeList : ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null

    // Starts empty and is replaced by each parsed detail response, which setData then reads.
    private var bean = StudyTestDetailBean()

    // Holds the id of the chosen score type; "total", "single" and "ranking" decide the request
    // URL and the header rows.
    private var scoreTypeId = ""
    private var gradeClassId = ""
    private var termId = ""
    // Index into studentList of the student being shown; the selector updates it.
    private var stuposition = 0
    private var title = ""
    private var studentList : ArrayList<StudentBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_study_test_detail)
        setLeftBtn(true)
        title = intent.getStringExtra("title")
        setTextTitle("详情")
        initView()
    }

    private fun initView(){
        gradeClassId = intent.getStringExtra("gradeClassId")
        termId = intent.getStringExtra("termId")
        stuposition = intent.getIntExtra("position",0)
        // The caller must pass the student list under "list"; every fetch reads the stuId at
        // stuposition from it.
        studentList = intent.getSerializableExtra("list") as ArrayList<StudentBean>
        net_study_detail_type()
    }

    private fun net_study_detail_type(){
        NetTools.net(Urls().study_test_detail_type,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                scoreTypeList= getBean(bean!!.data,3)
                Log.e("zj","list1 = $scoreTypeList")
                if(scoreTypeList!=null){
                    if(scoreTypeList!!.size>0){
                        tv_select1.text = scoreTypeList!![0].name
                        scoreTypeId = scoreTypeList!![0].id
                        // The listener and the first fetch are set up only after scoreTypeId holds
                        // the first type, so the first request always carries a type taken from
                        // the list. With an empty list, nothing is fetched.
                        selectStu!!.setOnSelectStuListener(this@TeaStudyTestDetailActivity)
                        selectStu.setStudentList(studentList,stuposition)
                        // Called directly to load the details for the student who opened the
                        // screen.
                        onSelectStu(stuposition)
                    }
                }
            }
        })
    }

    private fun net_getDetail(scoreTypeId : String,stuId: String){
        // Any id other than the three known ones leaves the url empty.
        var url = ""
        if(scoreTypeId == "total"){
            url = Urls().study_test_detail1
        }else if(scoreTypeId == "single"){
            url = Urls().study_test_detail2
        }else if(scoreTypeId == "ranking"){
            url = Urls().study_test_detail3
        }
        val map = HashMap<String,String>()
        map["classId"] = gradeClassId
        map["termId"] = termId
        // Callers build stuId as a string by prefixing "" to the student's id.
        map["stuId"] = stuId
        NetTools.net(map,url,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                Log.e("zj","net_getDetail = ${bean!!.data}")
                this@TeaStudyTestDetailActivity.bean = Gson().fromJson(bean.data,StudyTestDetailBean::class.java)
                // The exam count drives the empty placeholder; zero exams shows the no-data image.
                setListToastView(this@TeaStudyTestDetailActivity.bean.exams.size,"暂无数据",R.mipmap.ic_no_data)
                setData()
            }
        })
    }

    private fun setData(){
        // For example, "total" shows both the average line and the points line, while "single" and
        // "ranking" hide both.
        if(scoreTypeId=="total"){
            tv_score1.visibility = View.VISIBLE
            tv_score2.visibility = View.VISIBLE
            tv_score1.text = "总成绩平均分："+bean.totalScore
            tv_score2.text = "积分："+bean.serScore
        }else if(scoreTypeId=="single"){
            tv_score1.visibility = View.GONE
            tv_score2.visibility = View.GONE
        }else if(scoreTypeId=="ranking"){
            tv_score1.visibility = View.GONE
            tv_score2.visibility = View.GONE
        }
        Log.e("zj","bean!!.exams = "  + bean.exams.toString())
        // A new adapter is built for every response and is given scoreTypeId, so the rows follow
        // the current type.
        teaStudyTestDetailAdapter = TeaStudyTestDetailAdapter(this,bean.exams,scoreTypeId)
        expandableListView.setAdapter(teaStudyTestDetailAdapter)
        expandableListView.setGroupIndicator(null)
        //屏蔽点击事件
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id -> true }
        val groupCount = bean.exams.size
        //展开数组列表全部
        for (i in 0 until groupCount) {
            expandableListView.expandGroup(i)
        }
    }

    override fun onClick(v: View) {
        // Only the score-type selector is handled; other clicks do nothing.
        if(v.id==ll_select1.id){
            // The grid lists the score types in one column. Picking one updates the label and the
            // id, closes the popup and fetches again for the same student.
            selectAdapter = SelectAdapter(this,scoreTypeList)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener{
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    tv_select1.text = scoreTypeList!![position].name
                    scoreTypeId = scoreTypeList!![position].id
                    popupWindow!!.dismiss()
                    net_getDetail(scoreTypeId,""+studentList!![stuposition].stuId)
                }
            }
            // Shown only after the grid's adapter and item listener are in place.
            showPopupWindow(v,view_shadow,tv_select1)
        }
    }

    override fun onSelectStu(index: Int) {
        stuposition = index
        // Fetches again with the current score type for the newly chosen student.
        net_getDetail(scoreTypeId,""+studentList!![stuposition].stuId)
    }
}
