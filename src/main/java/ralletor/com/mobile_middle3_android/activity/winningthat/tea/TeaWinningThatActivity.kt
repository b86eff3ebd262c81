/*
 * Shows a teacher's award history, filtered by class, term and review status. Loading runs as a
 * chain of requests. The class list arrives first and its first entry is picked. That class's
 * terms are then fetched and the first term is picked. Only then is the award list requested with
 * the class, term and status. The three chosen ids live in fields that every request reads, so
 * changing the class fetches terms again before the list, while changing the term or status
 * fetches only the list. Tapping a row opens the detail screen for that award.
 */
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


    /**
     * setData builds a new adapter every time a list response arrives.
     */
    private var winningThatHistoryAdapter: WinningThatHistoryAdapter? = null
    /**
     * Holds the most recently parsed award rows; row taps index into it by position.
     */
    private var list: List<AwardBean>? = null
    /**
     * Class and term choices come from the server, while status choices are built locally in
     * initView.
     */
    private var classList: List<SelectBean>? = null
    private var termList: List<SelectBean>? = null
    private var statusList = ArrayList<SelectBean>()
    private var selectAdapter: SelectAdapter? = null
    /**
     * The current filter ids sent with every award list request. They change only when the first
     * entry is picked after a fetch, or when the user picks an entry in a popup.
     */
    private var gradeAndClassId = ""
    private var termId = ""
    private var status = ""
    /**
     * Kept so that the detail screen receives the same title text.
     */
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_winning_that)
        setLeftBtn(true)
        title = "" + intent.getStringExtra("title")
        setTextTitle(title!!)
        initView()
    }

    /**
     * Fills the fixed status choices in display order and selects the first one. It then starts
     * the chain of class, term and list requests and wires up row taps.
     */
    private fun initView() {
        val selectBeanAll = SelectBean()
        selectBeanAll.id = ""
        selectBeanAll.name = "全部"
        statusList.add(selectBeanAll)
        val selectBean0 = SelectBean()
        selectBean0.id = "zero"
        selectBean0.name = "未提交"
        statusList.add(selectBean0)
        val selectBean1 = SelectBean()
        selectBean1.id = "one"
        selectBean1.name = "待一审"
        statusList.add(selectBean1)
        val selectBean1Return = SelectBean()
        selectBean1Return.id = "oneReturn"
        selectBean1Return.name = "一审退回"
        statusList.add(selectBean1Return)
        val selectBean2 = SelectBean()
        selectBean2.id = "two"
        selectBean2.name = "待二审"
        statusList.add(selectBean2)
        val selectBean2Return = SelectBean()
        selectBean2Return.id = "twoReturn"
        selectBean2Return.name = "二审退回"
        statusList.add(selectBean2Return)
        val selectBean3 = SelectBean()
        selectBean3.id = "pass"
        selectBean3.name = "通过"
        statusList.add(selectBean3)
        val selectBean4 = SelectBean()
        selectBean4.id = "notPass"
        selectBean4.name = "未通过"
        statusList.add(selectBean4)
        // Status starts on the first entry, so the very first list request already carries a
        // status value.
        findViewById<TextView>(R.id.tv_select2).text = statusList[0].name
        status = statusList[0].id!!
        // If the class response is null or empty, nothing further is requested, so terms and the
        // award list are never loaded.
        net_comment_get_Class_Grade("award", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                classList = getBean(bean.data, 1)
                if (classList != null && !classList!!.isEmpty()) {
                    findViewById<TextView>(R.id.tv_select).text = classList!![0].other2
                    gradeAndClassId = classList!![0].other1!!
                    getAwardHistoryTerm()
                }

            }
        })
        findViewById<View>(R.id.view_no_data)!!.findViewById<TextView>(R.id.textView)!!.text = "暂无数据"
        // Row position maps straight onto list, which setData also hands to the adapter, so
        // tapping row i opens the detail for list[i] by its asrId.
        findViewById<ListView>(R.id.listView).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val intent = Intent(this@TeaWinningThatActivity, TeaWinningThatHistoryDetailActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("asrId", list!![position].asrId)
                startActivity(intent)
            }
        }
    }

    /**
     * Creates a new adapter each time instead of updating an existing one, so the ListView always
     * shows the rows from the latest response.
     */
    private fun setData() {
        winningThatHistoryAdapter = WinningThatHistoryAdapter(list, this@TeaWinningThatActivity, "1")
        findViewById<ListView>(R.id.listView).adapter = winningThatHistoryAdapter
    }

    /**
     * Sends only the class id. On success it picks the first term and goes on to the list request,
     * so changing the class always resets the term.
     */
    private fun getAwardHistoryTerm() {
        val map = HashMap<String, String>()
        map["classId"] = gradeAndClassId
        NetTools.net(map, Urls().award_history_term, this@TeaWinningThatActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                termList = getBean(bean.data, 2)
                if (termList != null && !termList!!.isEmpty()) {
                    findViewById<TextView>(R.id.tv_select1).text = termList!![0].other2
                    termId = termList!![0].other1!!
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
     * Each branch reuses the same gridView and popup, putting in the adapter and item listener for
     * its own filter before showing the popup.
     */
    override fun onClick(view: View) {
        if (view.id == findViewById<View>(R.id.ll_select01).id) {
            selectAdapter = SelectAdapter(this@TeaWinningThatActivity, classList)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // Picking the class at position 2 takes the label and id from classList[2] and
                    // closes the popup. It then fetches that class's terms, which reloads the list
                    // with the first of those terms.
                    findViewById<TextView>(R.id.tv_select).text = classList!![position].name
                    gradeAndClassId = classList!![position].id!!
                    popupWindow!!.dismiss()
                    getAwardHistoryTerm()
                }
            }
            showPopupWindow(view, findViewById(R.id.view_shadow), findViewById<TextView>(R.id.tv_select))
        } else if (view.id == findViewById<View>(R.id.ll_select1).id) {
            selectAdapter = SelectAdapter(this@TeaWinningThatActivity, termList)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // Picking a term or a status skips the term request and reloads the list with
                    // the other two ids unchanged.
                    findViewById<TextView>(R.id.tv_select1).text = termList!![position].name
                    termId = termList!![position].id!!
                    popupWindow!!.dismiss()
                    getAwardHistoryList()
                }
            }
            showPopupWindow(view, findViewById(R.id.view_shadow2), findViewById<TextView>(R.id.tv_select1))
        } else if (view.id == findViewById<View>(R.id.ll_select2).id) {
            selectAdapter = SelectAdapter(this@TeaWinningThatActivity, statusList)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select2).text = statusList[position].name
                    status = statusList[position].id!!
                    popupWindow!!.dismiss()
                    getAwardHistoryList()
                }
            }
            showPopupWindow(view, findViewById(R.id.view_shadow2), findViewById<TextView>(R.id.tv_select2))
        }
    }

    /**
     * Sends all three filter ids; the response data is a JSON array that is parsed into AwardBean
     * rows.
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
                // A null parse only shows the empty-state view. Otherwise the row count goes to
                // setListToastView with the empty-state text, and the rows are bound.
                if (list == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(list!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }
        })
    }
}
