/*
 * Shows school activities filtered by grade and term, loaded through a chain of three network
 * requests. On create, the grade list is fetched, and its first entry sets creatYear and gradeId
 * and starts the term request. The first term sets termId and starts the activity request. Picking
 * a grade or term from the popup grid resets the same fields and restarts the chain from that
 * step. The activity list mData is shared with the adapter and refilled in place, so the adapter
 * is notified after each response.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.tea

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
import ralletor.com.mobile_middle3_android.adapter.SchoolActTeaAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.RealSchoolActBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

class SchoolActTeaActivity : BaseActivity() {

    /**
     * Stays null until initview runs; the activity callback dereferences it with !!, so initview
     * must come before any request.
     */
    private var adapter:SchoolActTeaAdapter? = null

    /**
     * This same list object is handed to the adapter, so it is only cleared and appended to, never
     * reassigned.
     */
    private var mData = ArrayList<RealSchoolActBean>()

    /**
     * These three fields are request parameters; they stay empty until the grade and term
     * responses fill them.
     */
    var termId = ""
    var creatYear = ""
    var gradeId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_real_record_par)
        // initview runs before net_grade so the adapter exists before the chain of callbacks
        // reaches net_school_activity_list.
        initview()
        net_grade()
        onClick()
    }

    private fun initview() {
        setLeftBtn(true)
        setTextTitle("学校活动")
        adapter = SchoolActTeaAdapter(this,mData)
        findViewById<ListView>(R.id.lv).adapter = adapter
    }

    private fun net_grade() {
        net_real_record_get_grade(object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // For example, with three grades returned, the first one is preselected: its
                // other3 becomes creatYear, its other1 becomes gradeId, and its other2 is shown. A
                // null or empty list stops the chain, and no terms or activities load.
                gradeList = getBean(bean.data,51)
                if (gradeList!=null&&gradeList!!.size>0){
                    creatYear = gradeList!!.get(0).other3
                    gradeId = gradeList!!.get(0).other1
                    findViewById<TextView>(R.id.tv_select1).text = gradeList!!.get(0).other2
                    net_term()
                }
            }
        })
    }

    var gradeList:ArrayList<SelectBean>? = null
    var termList:ArrayList<SelectBean>? = null
    var selectAdapter:SelectAdapter? = null
    /**
     * Only the first term is applied automatically, and that term triggers the activity load. An
     * empty result leaves termId and the shown list unchanged.
     */
    fun net_term() {
        val map = hashMapOf<String,String>()
        map.put("creatYear",creatYear)
        NetTools.net(map,Urls().real_record_term_school,this, object :NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                termList = getBean(bean.data,2)
                if (termList!=null&&termList!!.size>0){
                    findViewById<TextView>(R.id.tv_select2).text = termList!!.get(0).other2
                    termId = termList!!.get(0).other1
                    net_school_activity_list()
                }
            }
        })
    }

    fun net_school_activity_list(){
        val map = hashMapOf<String,String>()
        map.put("termId",termId)
        map.put("gradeId",gradeId)
        NetTools.net(map,Urls().real_record_school_activity,this,object :NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                Log.e("zj","real_record_school_activity = ${bean.data}")
                val type = object : TypeToken<ArrayList<RealSchoolActBean>>() {}.type
                // Gson returns null when the data is JSON null, which is handled below instead of
                // throwing.
                val list: ArrayList<RealSchoolActBean>? = Gson().fromJson(bean.data, type)
                // The list is cleared only when pageIndex is 1; otherwise new results are appended
                // after the existing rows.
                if (pageIndex==1){
                    mData.clear()
                }
                if (list==null){
                    setListToastView(0,"暂无数据",R.mipmap.ic_no_data)
                }else{
                    mData.addAll(list)
                    // The count passed here is the total after appending, not the size of this
                    // response.
                    setListToastView(mData.size,"暂无数据",R.mipmap.ic_no_data)
                }
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    private fun onClick() {
        findViewById<View>(R.id.ll_select1).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The popup adapter is rebuilt on every open from the current gradeList, which is
                // still null if the grade request has not returned.
                selectAdapter = SelectAdapter(this@SchoolActTeaActivity, gradeList)
                gridView!!.setAdapter(selectAdapter)
                gridView!!.setNumColumns(1)
                gridView!!.onItemClickListener = object: AdapterView.OnItemClickListener {
                    // Choosing a grade changes creatYear and gradeId and refetches terms, which
                    // then reloads activities for that grade's first term.
                    override fun onItemClick(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                        findViewById<TextView>(R.id.tv_select1).text = gradeList!!.get(pos).name
                        creatYear = gradeList!!.get(pos).joinYear
                        gradeId = gradeList!!.get(pos).id
                        popupWindow!!.dismiss()
                        net_term()
                    }
                }
                showPopupWindow(findViewById<LinearLayout>(R.id.ll_select1),findViewById(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))
            }
        })

        findViewById<View>(R.id.ll_select2).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                selectAdapter = SelectAdapter(this@SchoolActTeaActivity, termList)
                gridView!!.setAdapter(selectAdapter)
                gridView!!.setNumColumns(1)
                gridView!!.onItemClickListener = object: AdapterView.OnItemClickListener {
                    // Choosing a term keeps the current grade and only reloads the activity list.
                    override fun onItemClick(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                        findViewById<TextView>(R.id.tv_select2).text = termList!!.get(pos).name
                        termId = termList!!.get(pos).id
                        popupWindow!!.dismiss()
                        net_school_activity_list()
                    }
                }
                showPopupWindow(v!!,findViewById(R.id.view_shadow), findViewById<TextView>(R.id.tv_select2))
            }
        })
    }
}
