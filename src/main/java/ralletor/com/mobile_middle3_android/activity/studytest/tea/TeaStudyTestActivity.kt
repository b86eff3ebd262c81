/*
 * Shows a teacher's list of study-test results for one class and term, filled in by a chain of
 * network calls. Startup loads the classes and selects the first one, then loads that class's
 * terms. The first term in turn triggers the list request, so each step runs only from the
 * previous step's callback. The chosen class and term are kept in gradeClassId and termId, which
 * every later request and the detail screen read. The two selector rows open a shared popup grid
 * whose picks overwrite those ids and rerun the chain from the matching step.
 */
package ralletor.com.mobile_middle3_android.activity.studytest.tea

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.StudyTestAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_tea_study_test.*

class TeaStudyTestActivity: BaseActivity(), View.OnClickListener {
    // Title taken from the launching intent and forwarded unchanged to the detail screen.
    private var title = ""

    private var studyTestAdapter: StudyTestAdapter? = null
    private var classList: ArrayList<SelectBean>? = null
    private var termList: ArrayList<SelectBean>? = null

    private var selectAdapter: SelectAdapter? = null


    // Both ids start empty and are set from the first loaded entry or from a popup pick; the list
    // request sends them as classId and termId.
    private var gradeClassId = ""
    private var termId = ""

    // Rows from the last list response; the detail screen receives this whole list plus the tapped
    // position.
    private var beans:ArrayList<StudentBean>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_study_test)
        setLeftBtn(true)
        // Concatenation turns a missing extra into the text null instead of failing.
        title = "" + intent.getStringExtra("title")
        setTextTitle(title)
        initView()



    }

    private fun initView() {
            net_comment_get_Class_Grade("studies",object : NetTools.MyCallBack{
                override fun getData(bean: BaseBean?) {
                    // With an empty or missing class list nothing further is requested, so the
                    // terms and the test list stay unloaded.
                    classList = getBean(bean!!.data, 1)
                    if (classList != null && classList!!.size > 0){
                        tv_select1.text = classList!![0].other2
                        gradeClassId = classList!![0].other1
                        net_getTerm()
                    }
                }

            })
    }

    private fun net_getTerm(){
        net_comment_get_Term("study_test_get_term_tea",gradeClassId,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                termList = getBean(bean!!.data,2)
                // With no terms for this class, the term is cleared and the list shows no data.
                if (termList != null &&termList!!.size > 0 ){
                    tv_select2.text = termList!![0].other2
                    termId = termList!![0].other1
                    net_study_test_tea_list()
                } else {
                    tv_select2.text = ""
                    termId = ""
                    setListToastView(0,"暂无数据",R.mipmap.ic_no_data)
                }
            }

        })
    }



    private fun net_study_test_tea_list(){
        val map:HashMap<String,String> = HashMap()
        map["classId"] = gradeClassId
        map["termId"] = termId
        NetTools.net(map, Urls().study_test_tea_list,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                Log.e("zj","study_test_tea_list = "+bean.data)
                // Gson yields null when the response data is null, which is the case shown as no
                // data; an empty array instead goes through setData with a size of zero.
                beans = Gson().fromJson(bean.data,object :TypeToken<ArrayList<StudentBean>>(){}.type)
                if (beans == null ){
                    setListToastView(0,"暂无数据",R.mipmap.ic_no_data)
                } else {
                    setListToastView1("暂无数据",R.mipmap.ic_no_data,false)
                    setData()
                }
            }
        })
    }

    private fun setData(){
        // The row count is handed to setListToastView, the same call the other branches make with
        // zero for the no-data case.
        setListToastView(beans!!.size,"暂无数据",R.mipmap.ic_no_data)
        studyTestAdapter = StudyTestAdapter(beans,this)
        listview.adapter = studyTestAdapter
        // The listener reads beans, gradeClassId and termId at tap time, so it sends whatever the
        // latest reload stored.
        listview.onItemClickListener = object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val intent = Intent(this@TeaStudyTestActivity,TeaStudyTestDetailActivity::class.java)
                intent.putExtra("list",beans)
                intent.putExtra("title",title)
                intent.putExtra("position",position)
                intent.putExtra("gradeClassId",gradeClassId)
                intent.putExtra("termId",termId)
                startActivity(intent)
            }

        }
    }

    override fun onClick(v: View) {
        when(v.id){
            ll_select1.id -> {
               selectAdapter = SelectAdapter(this,classList)
                // The popup grid is shared by both selectors, so its adapter and click listener
                // are replaced each time one of them opens.
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = object :AdapterView.OnItemClickListener{
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tv_select1.text = classList!![position].name

                        // Picking a class reloads the terms, which resets the term to that class's
                        // first entry and reloads the list, so a previously chosen term is
                        // dropped.
                        gradeClassId = classList!![position].id
                        popupWindow!!.dismiss()
                        net_getTerm()

                    }
                }

                showPopupWindow(v, view_shadow, tv_select1)
            }
            ll_select2.id -> {
                // termList stays null until the first term response arrives, so opening this
                // earlier passes null to the adapter.
                selectAdapter = SelectAdapter(this,termList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = object :AdapterView.OnItemClickListener{
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tv_select2.text = termList!![position].name

                        termId = termList!![position].id
                        popupWindow!!.dismiss()
                        // A term pick keeps the current class and only reruns the list request.
                        net_study_test_tea_list()
                    }
                }

               showPopupWindow(v, view_shadow, tv_select2)
            }
        }
    }
}
