/*
 * Shows a student's award history, filtered by term and by review status. On creation it requests
 * the term list, and the first term it gets back becomes the default filter and starts the first
 * history load. The status filter is a fixed set of options built locally, beginning with an entry
 * whose id is empty. Tapping either filter row fills the shared grid popup with that filter's
 * options. Picking an option updates the label and the stored termId or status, then reloads the
 * list with both current values, and tapping a history row opens the detail screen.
 */
package ralletor.com.mobile_middle3_android.activity.winningthat.par

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.activity.winningthat.tea.TeaWinningThatHistoryDetailActivity
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.WinningThatHistoryAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.AwardBean
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

//家长表彰
class ParWinningThatActivity : BaseActivity(), View.OnClickListener {
    /**
     * Latest parsed history rows. The row click listener reads this field at click time, so after
     * a reload, positions map to the new rows.
     */
    private var list: List<AwardBean>? = null
    private var selectAdapter: SelectAdapter? = null
    private var winningThatHistoryAdapter: WinningThatHistoryAdapter? = null

    private var title = ""

    /**
     * Filled by the term request and shown in the first popup; it stays null until that request
     * returns.
     */
    private var termList: List<SelectBean>? = null
    /**
     * Built once in initView with eight fixed options. The first option's id is empty, which
     * matches the starting value of status.
     */
    private var statusList = ArrayList<SelectBean>()

    /**
     * termId and status are sent together on every list request, so changing one filter keeps the
     * other's current value.
     */
    private var termId = ""
    private var status = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_winning_that)

        setLeftBtn(true)
        // The string template turns a missing extra into the text "null" rather than a null title.
        title = "${intent.getStringExtra("title")}"

        setTextTitle(title)

        initView()
    }

    /**
     * The term request starts before the status options are built. Because status already starts
     * as "", the same id as the first option, an early list request uses the same filter.
     */
    private fun initView() {
        //第一个筛选框
        getAwardHistoryTerm()

        //第二个筛选框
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

        findViewById<TextView>(R.id.tv_select2).text = statusList[0].name
        status = statusList[0].id
    }

    //获取表彰历史期
    private fun getAwardHistoryTerm() {
        // Only a non-empty term list triggers the history load. A null or empty one leaves the
        // list unloaded and termId empty.
        NetTools.net(Urls().award_history_term_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                termList = getBean(bean.data, 2)
                if (termList != null) {
                    if (!termList!!.isEmpty()) {

                        findViewById<TextView>(R.id.tv_select1).text=termList!![0].other2

                        termId = termList!![0].other1

                        getAwardHistoryStudentList()
                    }
                }
            }
        })
    }

    //获取学生表彰历史列表
    private fun getAwardHistoryStudentList() {

        val map = mutableMapOf<String, String>()
        map.put("termId", termId)
        map.put("status", status)

        NetTools.net(map, Urls().award_history_list_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "award_history_list_student = ${bean.data}")

                // The TypeToken keeps the ArrayList<AwardBean> element type for Gson, since it
                // would otherwise be lost at runtime.
                val tokenType = object : TypeToken<ArrayList<AwardBean>>() {}.type
                list = Gson().fromJson<ArrayList<AwardBean>>(bean.data, tokenType)

                // A null parse is reported as a count of 0 and setData is skipped, so any adapter
                // from an earlier load stays attached.
                if(list == null){
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }else{
                    setListToastView(list!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }
        })
    }

    //绑定历史
    private fun setData() {
        // A new adapter and a new click listener are bound on every successful load.
        winningThatHistoryAdapter = WinningThatHistoryAdapter(list, this,"2")
        findViewById<ListView>(R.id.listView).adapter = winningThatHistoryAdapter

        findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, position, _ ->

            val intent = Intent(this, TeaWinningThatHistoryDetailActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("asrId", list!![position].asrId)

            startActivity(intent)
        }
    }

    override fun onClick(v: View) {
        // Ids are compared against the two filter rows looked up here, so any other view's click
        // falls through and does nothing.
        when (v.id) {
            findViewById<LinearLayout>(R.id.ll_select1).id -> {
                selectAdapter = SelectAdapter(this, termList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1

                // Both filters share one grid and one popup, so the item listener is replaced each
                // time so that it reads this filter's list.
                getGridView()!!.setOnItemClickListener { _, _, position, _ ->
                    findViewById<TextView>(R.id.tv_select1).text = termList!![position].name
                    termId = termList!![position].id
                    getPopupWindow()!!.dismiss()
                    getAwardHistoryStudentList()
                }
                showPopupWindow(v, findViewById(R.id.view_shadow2), findViewById(R.id.tv_select1))
            }
            findViewById<LinearLayout>(R.id.ll_select2).id -> {
                selectAdapter = SelectAdapter(this, statusList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1

                getGridView()!!.setOnItemClickListener { _, _, position, _ ->
                    findViewById<TextView>(R.id.tv_select2).text = statusList[position].name
                    // For example, picking the second status option sets status to "zero", and the
                    // reload sends it with the current termId.
                    status = statusList[position].id
                    getPopupWindow()!!.dismiss()
                    getAwardHistoryStudentList()
                }
                showPopupWindow(v, findViewById(R.id.view_shadow2), findViewById(R.id.tv_select2))
            }
        }
    }
}
