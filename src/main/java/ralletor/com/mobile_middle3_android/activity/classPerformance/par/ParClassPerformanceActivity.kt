/*
 * Loads a parent's class-performance course list as a chain of requests: terms first, then the
 * first term's activities, then the courses for that term and activity. termId and activityId are
 * the shared state each request reads, so every step sets them before starting the next one. Two
 * header selectors restart the chain from the term or the activity level through one popup grid.
 * Tapping a course's detail opens TeaClassPerDetailActivity with the current selection.
 */
package ralletor.com.mobile_middle3_android.activity.classPerformance.par

import android.content.Intent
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
import ralletor.com.mobile_middle3_android.activity.classPerformance.tea.TeaClassPerDetailActivity
import ralletor.com.mobile_middle3_android.adapter.ParClassPerformanceAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.TeaClassPerBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.util.ArrayList
import java.util.HashMap

/*
    家长班级表现
 */
class ParClassPerformanceActivity : BaseActivity(), View.OnClickListener {
    private var adapter: ParClassPerformanceAdapter? = null
    private var selectAdapter: SelectAdapter? = null
    private var beans: ArrayList<TeaClassPerBean>? = null
    private var list2: ArrayList<SelectBean>? = null
    private var list3: ArrayList<SelectBean>? = null
    /**
     * termId and activityId stay empty until the first term and activity responses arrive; they
     * are sent as termId and paiId.
     */
    private var termId = ""
    private var activityId = ""
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_class_performance)
        setLeftBtn(true)
        title = intent.getStringExtra("title")
        // title!! throws if the launching intent carries no "title" extra; the same value is
        // passed on to the detail screen.
        setTextTitle(title!!)
        initView()
    }

    private fun initView() {
        //学期
        net_getTerm()
    }

    private fun net_getTerm() {
        net_comment_get_Term("classroom_term_student", "", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                list2 = getBean(bean.data, 2)
                // With no terms, the chain stops here, and neither activities nor courses are
                // requested.
                if (list2 != null && list2!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1).text = list2!![0].other2
                    termId = list2!![0].other1
                    //所有活动集合
                    net_activitys()
                }
            }
        })
    }

    private fun net_activitys() {
        val map = HashMap<String, String>()
        map["termId"] = termId
        NetTools.net(map, Urls().classroom_activity, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "net_activitys = " + bean.data)
                list3 = getBean(bean.data, 13)
                // If the term has no activities, the activity is cleared and the no-data view covers
                // the previous course list.
                if (list3 != null && list3!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select2).text = list3!![0].other2
                    activityId = list3!![0].other1
                    //班级的所有课程
                    net_classroom_list_parent()
                } else {
                    findViewById<TextView>(R.id.tv_select2).text = ""
                    activityId = ""
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }
            }
        })
    }

    /*
        班级的所有课程
     */
    private fun net_classroom_list_parent() {
        val map = HashMap<String, String>()
        map["termId"] = termId
        map["paiId"] = activityId
        NetTools.net(map, Urls().classroom_list_parent, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "classroom_list_parent = " + bean.data)
                beans = Gson().fromJson<ArrayList<TeaClassPerBean>>(bean.data, object : TypeToken<ArrayList<TeaClassPerBean>>() {}.type)
                // A null parse shows the no-data view and skips setData, so the previous adapter
                // stays on the list. Otherwise the list size is passed, so an empty array still
                // reaches setData and shows zero rows.
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }
        })
    }

    private fun setData() {
        // A new adapter is built on every reload, and the detail handler is attached to that
        // adapter, so it reads the beans list current at that time.
        adapter = ParClassPerformanceAdapter(this, beans, "2")
        findViewById<ListView>(R.id.listView).adapter = adapter
        adapter!!.setDetailClick(object : ParClassPerformanceAdapter.OnDetailClick {
            override fun setDetailClick(i: Int) {
                val intent = Intent(this@ParClassPerformanceActivity, TeaClassPerDetailActivity::class.java)
                //选学生传stuId
                if ("2" == SPTools.get(this@ParClassPerformanceActivity, "userType", "")) {
                    // When the stored userType is "2", the logged-in user's own id is sent as
                    // stuId; any other type sends the stored stuId value.
                    intent.putExtra("stuId", "" + SPTools.get(this@ParClassPerformanceActivity, "id", ""))
                } else {
                    intent.putExtra("stuId", "" + SPTools.get(this@ParClassPerformanceActivity, "stuId", ""))
                }
                // beans[i] is read at tap time, so i indexes the list as it stands when the row is
                // tapped.
                intent.putExtra("couId", beans!![i].couId)
                intent.putExtra("paiId", activityId)
                intent.putExtra("termId", termId)
                intent.putExtra("title", title)
                startActivity(intent)
            }
        })
    }

    override fun onClick(view: View) {
        val id = view.id
        // Both selectors reuse the one grid from getGridView and replace its adapter and item
        // listener each time, so a tap in the popup acts on the list that opened it.
        if (id == findViewById<LinearLayout>(R.id.ll_select1).id) {
            selectAdapter = SelectAdapter(this, list2)
            getGridView()!!.adapter = selectAdapter
            getGridView()!!.numColumns = 1
            getGridView()!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, l ->
                findViewById<TextView>(R.id.tv_select1).text = list2!![position].name
                // Choosing a term reloads the activities, which picks the first activity and then
                // reloads the courses. list2 must already be loaded, because the row is read with
                // !!.
                termId = list2!![position].id
                getPopupWindow()!!.dismiss()
                //所有活动集合
                net_activitys()
            }
            showPopupWindow(view, findViewById(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))
        } else if (id == findViewById<LinearLayout>(R.id.ll_select2).id) {
            selectAdapter = SelectAdapter(this, list3)
            getGridView()!!.adapter = selectAdapter
            getGridView()!!.numColumns = 1
            getGridView()!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, l ->
                findViewById<TextView>(R.id.tv_select2).text = list3!![position].name
                // Choosing an activity keeps the current termId and reloads only the course list.
                activityId = list3!![position].id
                getPopupWindow()!!.dismiss()
                //班级的所有课程
                net_classroom_list_parent()
            }
            showPopupWindow(view, findViewById(R.id.view_shadow), findViewById<TextView>(R.id.tv_select2))
        }
    }
}
