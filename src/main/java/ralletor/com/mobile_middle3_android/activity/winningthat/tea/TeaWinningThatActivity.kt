package ralletor.com.mobile_middle3_android.activity.winningthat.tea

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.WinningThatHistoryAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.AwardBean
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

/**
 * 获奖历史
 */

class TeaWinningThatActivity : BaseActivity(), View.OnClickListener {


    private var winningThatHistoryAdapter: WinningThatHistoryAdapter? = null
    private var list: List<AwardBean>? = null
    private var list1: List<SelectBean>? = null
    private var list2: List<SelectBean>? = null
    private var list3 = ArrayList<SelectBean>()
    private var selectAdapter: SelectAdapter? = null
    private var gradeAndClassId = ""
    private var termId = ""
    private var status = ""
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_winning_that)
        setLeftBtn(true)
        // Concatenating with "" makes title non-null even when the extra is absent, so the !! on
        // the next line cannot throw.
        title = "" + intent.getStringExtra("title")
        setTextTitle(title!!)
        initView()
    }

    private fun initView() {
        val bean = SelectBean()
        bean.id = ""
        bean.name = "全部"
        // These ids are sent as the status parameter of the award list request. Entry 0 is the
        // default filter, so keep it first.
        list3!!.add(bean)
        val bean1 = SelectBean()
        bean1.id = "zero"
        bean1.name = "未提交"
        list3!!.add(bean1)
        val bean2 = SelectBean()
        bean2.id = "one"
        bean2.name = "待一审"
        list3!!.add(bean2)
        val bean3 = SelectBean()
        bean3.id = "oneReturn"
        bean3.name = "一审退回"
        list3!!.add(bean3)
        val bean4 = SelectBean()
        bean4.id = "two"
        bean4.name = "待二审"
        list3!!.add(bean4)
        val bean5 = SelectBean()
        bean5.id = "twoReturn"
        bean5.name = "二审退回"
        list3!!.add(bean5)
        val bean6 = SelectBean()
        bean6.id = "pass"
        bean6.name = "通过"
        list3!!.add(bean6)
        val bean7 = SelectBean()
        bean7.id = "notPass"
        bean7.name = "未通过"
        list3!!.add(bean7)
        (findViewById(R.id.tv_select2) as TextView).text = list3!![0].name
        // status starts at the first option's id, so the first award list request already carries
        // a status filter.
        status = list3!![0].id!!
        // Loading is chained: classes, then terms for the first class, then awards. Each step runs
        // only when the previous one returned a non-empty list; otherwise the award list is never
        // requested.
        net_comment_get_Class_Grade("award", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                list1 = getBean(bean.data, 1) as List<SelectBean>?
                if (list1 != null && !list1!!.isEmpty()) {
                    (findViewById(R.id.tv_select) as TextView).text = list1!![0].other2
                    // The first entry is shown from other2 and keyed by other1, while picks from
                    // the popup use name and id.
                    gradeAndClassId = list1!![0].other1!!
                    // Terms depend on the class id, so they are fetched only after gradeAndClassId
                    // is set.
                    getAwardHistoryTerm()
                }

            }
        })
        val toast: TextView
        toast = (findViewById<View>(R.id.view_no_data)!!.findViewById(R.id.textView) as? TextView)!!
        toast.text = "暂无数据"
        (findViewById(R.id.listView) as ListView).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val intent = Intent(this@TeaWinningThatActivity, TeaWinningThatHistoryDetailActivity::class.java)
                intent.putExtra("title", title)
                // position indexes the list from the last award list response, the same list the
                // current adapter was built from.
                intent.putExtra("asrId", list!![position].asrId)
                startActivity(intent)
            }
        }
    }

    /**
     * A new adapter is created on each reload rather than updating the old one.
     */
    private fun setData() {
        winningThatHistoryAdapter = WinningThatHistoryAdapter(list, this@TeaWinningThatActivity, "1")
        (findViewById(R.id.listView) as ListView).adapter = winningThatHistoryAdapter
    }

    private fun getAwardHistoryTerm() {
        val map = HashMap<String, String>()
        map["classId"] = gradeAndClassId
        NetTools.net(map, Urls().award_history_term, this@TeaWinningThatActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                list2 = getBean(bean.data, 2) as List<SelectBean>?
                if (list2 != null && !list2!!.isEmpty()) {
                    (findViewById(R.id.tv_select1) as TextView).text = list2!![0].other2
                    termId = list2!![0].other1!!
                    getAwardHistoryList()
                } else {
                    // a class without terms shows no awards, and no term is kept for it
                    termId = ""
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }
            }
        })
    }

    /**
     * All three selectors share one gridView and popupWindow. Each branch replaces the adapter and
     * item listener, so only the listener of the selector last opened is active.
     */
    override fun onClick(view: View) {
        if (view.id == findViewById<View>(R.id.ll_select01).id) {
            selectAdapter = SelectAdapter(this@TeaWinningThatActivity, list1)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    (findViewById(R.id.tv_select) as TextView).text = list1!![position].name
                    gradeAndClassId = list1!![position].id!!
                    popupWindow!!.dismiss()
                    // Changing the class fetches terms again, which resets termId to the first
                    // term before the awards reload.
                    getAwardHistoryTerm()
                }
            }
            showPopuptWindow(view, findViewById(R.id.view_shadow), findViewById(R.id.tv_select) as TextView)
        } else if (view.id == findViewById<View>(R.id.ll_select1).id) {
            selectAdapter = SelectAdapter(this@TeaWinningThatActivity, list2)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    (findViewById(R.id.tv_select1) as TextView).text = list2!![position].name
                    termId = list2!![position].id!!
                    popupWindow!!.dismiss()
                    getAwardHistoryList()
                }
            }
            showPopuptWindow(view, findViewById(R.id.view_shadow2), findViewById(R.id.tv_select1) as TextView)
        } else if (view.id == findViewById<View>(R.id.ll_select2).id) {
            selectAdapter = SelectAdapter(this@TeaWinningThatActivity, list3!!)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    (findViewById(R.id.tv_select2) as TextView).text = list3[position].name
                    status = list3[position].id!!
                    popupWindow!!.dismiss()
                    getAwardHistoryList()
                }
            }
            showPopuptWindow(view, findViewById(R.id.view_shadow2), findViewById(R.id.tv_select2) as TextView)
        }
    }

    /**
     * Sends the current class, term and status together, so every selector change reloads with all
     * three filters.
     */
    private fun getAwardHistoryList() {
        val map = HashMap<String, String>()
        map["classId"] = gradeAndClassId
        map["termId"] = termId
        map["status"] = status
        NetTools.net(map, Urls().award_history_list, this@TeaWinningThatActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "award_history_list = " + bean.data)
                list = Gson().fromJson<List<AwardBean>>(
                        bean.data,
                        object : TypeToken<ArrayList<AwardBean>>() {

                        }.type)
                // Gson returns null for null or empty data, and that case gets a zero count.
                if (list == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    // An empty array still rebuilds the adapter, so rows from the previous filter
                    // are cleared.
                    setListToastView(list!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }
        })
    }
}
