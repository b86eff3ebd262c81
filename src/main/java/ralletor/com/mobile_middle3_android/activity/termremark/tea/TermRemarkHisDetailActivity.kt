/*
 * Shows a teacher's past remark for one student at a time. The intent supplies the student list,
 * the starting index and the class, term and type ids. The list and index go to SelectStuView, and
 * the remark for the starting student is loaded. Each selection that SelectStuView reports through
 * onSelectStu reloads the remark with the same three ids. Gson parses each reply into
 * TermRemarkBean, and its lists feed a new TermRemarkAdapter and the empty-state view.
 */
package ralletor.com.mobile_middle3_android.activity.termremark.tea

import android.os.Bundle
import android.util.Log
import android.widget.ListView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.TermRemarkAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.bean.TermRemarkBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectStuView

import java.util.ArrayList
import java.util.HashMap

class TermRemarkHisDetailActivity: BaseActivity(), SelectStuView.OnSelectStuListener {

    /**
     * This is set only in initView. onSelectStu uses its own index and never updates this field.
     */
    private var currentStudentIndex:Int = 0
    private var studentList = arrayListOf<StudentBean>()
    private var gradeClassId = ""
    private var termId = ""
    private var typeId = ""
    private var position = 0

    private var bean: TermRemarkBean?=null
    private var adapter:TermRemarkAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_term_remark_his_detail)
        setLeftBtn(true)
        setTextTitle("" + intent.getStringExtra("title"))
        initView()
    }

    private fun initView() {
        findViewById<SelectStuView>(R.id.selectStu)!!.setOnSelectStuListener(this)

        // Defaults to 0 when absent. It must be a valid index into the "list" extra, because
        // studentList[currentStudentIndex] is read below.
        position = intent.getIntExtra("position",0)

        // The cast is unchecked. A missing "list" extra gives null, and the cast to a non-null
        // type then throws.
        studentList = intent.getSerializableExtra("list") as ArrayList<StudentBean>
        currentStudentIndex = position
        gradeClassId = intent.getStringExtra("gradeClassId")
        termId = intent.getStringExtra("termId")
        typeId = intent.getStringExtra("typeId")
        findViewById<SelectStuView>(R.id.selectStu).setStudentList(studentList, currentStudentIndex) //添加学生列表
        // The student id is sent as a String built by prefixing an empty string.
        net_getContent(gradeClassId,termId,typeId,"" + studentList[currentStudentIndex].stuId)
    }



    /**
     * 根据学生id获取评语
     */
    private fun net_getContent(gradeClassId: String, termId: String, typeId: String, studentId: String) {
        // The three ids stay fixed for the screen's lifetime, so only studentId changes between
        // loads.
        val map = HashMap<String,String>()
        map["gradeAndClassId"] = gradeClassId
        map["termId"] = termId
        map["typeId"] = typeId
        map["studentId"] = studentId
        NetTools.net(map, Urls().term_send_word_history_content_teacher, this@TermRemarkHisDetailActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj","term_send_word_history_content_teacher = " + bean!!.data)
                // The callback parameter shadows the bean field, so the this@ qualifier is needed
                // to store the parsed result in the field.
                this@TermRemarkHisDetailActivity.bean = Gson().fromJson(bean.data, TermRemarkBean::class.java)
                // When lists is present, its size drives the empty-state view, so an empty list
                // still gets an adapter. A null result or missing lists shows the empty state with
                // a count of 0.
                if (this@TermRemarkHisDetailActivity.bean != null && this@TermRemarkHisDetailActivity.bean!!.lists != null){
                    setListToastView(this@TermRemarkHisDetailActivity.bean!!.lists.size,"暂无数据",R.mipmap.ic_no_data)
                    setData()
                }else{
                    setListToastView(0,"暂无数据",R.mipmap.ic_no_data)
                }
            }
        })
    }

    private fun setData() {
        // Each load builds a fresh adapter and replaces the old one on the ListView.
        adapter = TermRemarkAdapter(this@TermRemarkHisDetailActivity, bean!!.lists)
        findViewById<ListView>(R.id.listView).adapter = adapter
    }

    override fun onSelectStu(index: Int) {
        // index refers to the list handed to SelectStuView, which is studentList.
        net_getContent(gradeClassId,termId,typeId,"" + studentList[index].stuId)
    }
}
