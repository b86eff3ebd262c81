/*
 * Shows a list of entries filtered by grade, class and week, with each filter fetched from the
 * server in turn. Loading runs as a chain of callbacks. The grade request picks its first grade
 * and asks for classes, the first class then asks for weeks, and the first week requests the entry
 * list. Each step starts only when the one before returns a non-empty list. Picking a grade or
 * class in the popup restarts the chain from that point, while picking a week only reloads the
 * entries. gradeId, classId and weekId are shared by every request, and the companion isUpdate
 * flag makes onResume reload the entries once.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.CrewmanQueryAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.CrewmanQueryBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectWeekView

import kotlinx.android.synthetic.main.activity_crewman_query.*

class CrewmanQueryActivity : BaseActivity(), View.OnClickListener, SelectWeekView.OnSelectListener {

    private var mAdapter: CrewmanQueryAdapter? = null
    // Holds the last parsed entry list; item clicks read from it by position, so it must match
    // what the adapter shows.
    private var beans: ArrayList<CrewmanQueryBean>? = null
    private var gradeList: List<SelectBean>? = null
    private var classList: List<SelectBean>? = null
    // Both ids start empty and are sent as they are if the entry request runs before the chain has
    // filled them.
    private var gradeId = ""
    private var classId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crewman_query)
        setLeftBtn(true)
        setTextTitle("输机员查询")
        initView()

    }

    // Reloads with the current weekId only while isUpdate is set, then clears it so a later resume
    // does not fetch again.
    override fun onResume() {
        super.onResume()
        if (isUpdate){
            net_enter_list(weekId)
            isUpdate = false
        }
    }


    private fun initView() {

        selectWeekView.setOnSelectListener(this)

        // The week popup takes its label from name, passes the parsed code to the selector, and
        // stores id as weekId before reloading the entries.
        selectWeekView.onShow(object: SelectWeekView.OnShowClick {
            override fun onShow() {
                selectAdapter = SelectAdapter(this@CrewmanQueryActivity, weekList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
                    findViewById<SelectWeekView>(R.id.selectWeekView).findViewById<TextView>(R.id.student_text).text = weekList!![position].name
                    findViewById<SelectWeekView>(R.id.selectWeekView).setSelectViewBeanList(weekList, Integer.parseInt(weekList!![position].code))
                    weekId = weekList!![position].id
                    popupWindow!!.dismiss()
                    net_enter_list(weekId)
                }
                showPopupWindow(selectWeekView,findViewById(R.id.view_shadow1),null)
            }
        })

        // Starts the chain. With a null or empty grade list nothing after it runs. The default
        // grade takes its label from other2 and its id from other1.
        net_comment_get_Grade(object : NetTools.MyCallBack {

            override fun getData(bean: BaseBean?) {
                gradeList = getBean(bean!!.data, 5)
                if (gradeList != null && !gradeList!!.isEmpty()) {
                    tv_select1.text = gradeList!![0].other2
                    gradeId = gradeList!![0].other1
                    net_getClass()
                }
            }
        })
    }

    // Runs at startup and after every grade pick. It always overwrites classId with the first
    // class of the current grade before loading weeks.
    private fun net_getClass() {
        net_comment_get_Class(gradeId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "response!!.data = " + bean!!.data)
                classList = getBean(bean.data, 1)
                if (classList != null && !classList!!.isEmpty()) {
                    tv_select2.text = classList!![0].other2
                    classId = classList!![0].other1
                    getWeekList()
                }
            }
        })

    }



    private var weekList: List<SelectBean>? = null
    var selectAdapter: SelectAdapter? = null

    private var weekId = ""

    // Fetches weeks after a class is set; the first week becomes weekId, and the selector is
    // positioned from its other3 parsed as an int.
    private fun getWeekList() {
        NetTools.net(Urls().get_week_enter, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "get_week_enter response!!.data = " + bean!!.data)
                // The default week (other1, index other3) is shown and its entries are loaded right away;
                // an empty week list loads nothing.
                weekList = getBean(bean.data, 10)
                if (weekList != null && !weekList!!.isEmpty()) {
                    weekId = weekList!![0].other1
                    selectWeekView.setSelectViewBeanList(weekList,Integer.parseInt(weekList!![0].other3))
                    net_enter_list(weekId)
                }

            }
        })
    }

    /*输机员查询*/
    fun net_enter_list(weekId:String){
        // The weekId parameter shadows the field, so the value sent is whatever the caller passes;
        // every shown caller passes the field.
        val map = HashMap<String, String>()
        map.put("gradeId",gradeId)
        map.put("classId",classId)
        map.put("weekId",weekId)

        NetTools.net(map,Urls().enter_list,this,object :NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                Log.e("zj","enter_list  = " + bean!!.data)

                // A null result shows the empty view with a count of 0. Otherwise the list size
                // goes to setListToastView and the list is bound through setData.
                beans = Gson().fromJson(bean.data,object :TypeToken<ArrayList<CrewmanQueryBean>>(){}.type)
                if(beans == null){
                    setListToastView(0,"暂无数据",R.mipmap.ic_no_data)
                }else{
                    setListToastView(beans!!.size,"暂无数据",R.mipmap.ic_no_data)
                    setData()
                }
            }
        })
    }

    // A new adapter is built on every load. The click handler passes the row's dsaId and stuName
    // plus the current classId to the detail screen.
    private fun setData(){
        mAdapter = CrewmanQueryAdapter(this,beans)
        listView.adapter = mAdapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val intent = Intent(this@CrewmanQueryActivity,CrewmanQueryDetailActivity::class.java)
                intent.putExtra("dsaId",beans!!.get(position).dsaId)
                intent.putExtra("stuName",beans!!.get(position).stuName)
                intent.putExtra("classId",classId)
                startActivity(intent)
            }
        }
    }


    // Only the grade and class rows are handled. Their popups take labels from name and ids from
    // id, while the startup defaults use other2 and other1.
    override fun onClick(view: View) {
        if (view.id == ll_select1.id) {
            selectAdapter = SelectAdapter(this, gradeList)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
                    tv_select1.text = gradeList!![position].name
                    gradeId = gradeList!![position].id
                    popupWindow!!.dismiss()
                    // Choosing a grade runs net_getClass, which replaces the class with the first
                    // class of the new grade and then reloads weeks and entries.
                    net_getClass()
                }

            showPopupWindow(view, findViewById(R.id.view_shadow), tv_select1)
        } else if (view.id == ll_select2.id) {

            selectAdapter = SelectAdapter(this, classList)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
                    tv_select2.text = classList!![position].name
                    classId = classList!![position].id
                    popupWindow!!.dismiss()
                    // Choosing a class keeps the grade and reloads weeks, which resets weekId to
                    // the first week before the entries load.
                    getWeekList()
                }
            showPopupWindow(view, findViewById(R.id.view_shadow), tv_select2)
        }
    }

    override fun onSelect(index: Int) {
        // The index follows weekList's order, as passed to setSelectViewBeanList.
        weekId = weekList!![index].id
        net_enter_list(weekId)
    }

    companion object {

        /**
         * Lives in the companion, so it is shared by all instances and can be set from outside.
         * onResume checks it and then clears it.
         */
        var isUpdate = false
    }
}
