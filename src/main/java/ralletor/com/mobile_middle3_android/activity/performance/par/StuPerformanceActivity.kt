/*
 * Shows a student's card awards or point deductions for a chosen term, driven by two cascading
 * selectors. Loading runs as a chain of network callbacks: the term list loads first, its first
 * entry triggers the card/deduct option list, and that list's first entry triggers the record
 * fetch. Card records fill a grid whose items open StuPerformanceDetailActivity, while deductions
 * fill a list, and only one of the two views is visible at a time. termId and cardDeductId hold
 * the current selections, each later request reads them, and both selectors reuse the base class's
 * popup grid.
 */
package ralletor.com.mobile_middle3_android.activity.performance.par

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.google.gson.Gson
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.CardContentAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.StuPerforDeductAdapter
import ralletor.com.mobile_middle3_android.adapter.StuPerforAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.DeductsBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.StuCardBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls
import kotlinx.android.synthetic.main.activity_stu_performance.*

/**
 * 学生表现（得卡 / 扣分）
 */
class StuPerformanceActivity : BaseActivity(), android.view.View.OnClickListener {
    // Shared by both selector popups and replaced each time either popup opens.
    private var selectAdapter: SelectAdapter? = null
    private var termList: ArrayList<SelectBean>? = null
    private var cardDeductList: ArrayList<SelectBean>? = null
    var stuPerforAdapter: StuPerforAdapter? = null
    var stuPerforDeductAdapter: StuPerforDeductAdapter? = null
    // Sent as termId with every record request and forwarded to the detail screen, so it must be
    // set before any record fetch.
    var termId: String = ""
    // Passed to net_stu_cardList, which only acts on the values "card" and "deduct".
    private var cardDeductId: String = ""
    private var title: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stu_performance)
        setLeftBtn(true)
        // Users whose userType is "2" see the title passed in the intent; everyone else sees the
        // fixed "View child" title.
        if ("2" == SPTools.get(this, "userType", "")) {
            setTextTitle("" + intent.getStringExtra("title"))
        } else {
            setTextTitle("查看孩子")
        }
        initView()
    }

    private fun initView() {
        // Kept so the detail screen opened from a card can show the same title.
        title = "" + intent.getStringExtra("title")
        net_comment_get_Term("term_student", "", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                // Only a non-empty term list continues the chain; a null or empty one leaves both
                // selectors blank and nothing else is fetched.
                termList = getBean(bean!!.data, 2)
                if (termList != null && termList!!.size > 0) {
                    // The initial label and id come from other2 and other1, while the term popup
                    // reads name and id.
                    tv_select1.text = termList!![0].other2
                    termId = termList!![0].other1
                    // Runs only after termId is set, because the record request it leads to sends
                    // termId.
                    net_card_deduct()
                }
            }
        })
    }

    private fun net_card_deduct() {
        net_get_card_deduct(object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                cardDeductList = getBean(bean!!.data, 12)
                // As with terms, a null or empty option list stops the chain before any records
                // load.
                if (cardDeductList != null && cardDeductList!!.size > 0) {
                    tv_select2.text = cardDeductList!![0].name
                    cardDeductId = cardDeductList!![0].id
                    // The first option's id decides both the endpoint and which view is shown.
                    net_stu_cardList(cardDeductId)
                }
            }
        })
    }

    private fun net_stu_cardList(id: String) {
        var url: String = ""
        val netMap: HashMap<String, String> = HashMap()
        // An id matching neither branch leaves url unassigned, and its response falls through both
        // branches below.
        when (id) {
            "card" -> url = Urls().list_student

            "deduct" -> url = Urls().deduct_points_student
        }
        netMap.put("termId", termId)
        Log.e("zj", "id = $id")
        NetTools.net(netMap, url, this@StuPerformanceActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "url11111 = ${bean!!.data}")
                when (id) {
                    "card" -> {
                        // Parses the raw data string separately for each branch because card and
                        // deduct responses have different shapes.
                        val stuCardBean: StuCardBean? = Gson().fromJson(bean.data, StuCardBean::class.java)
                        if (stuCardBean != null) {
                            // The "?" button is rebound on every card load, so its dialog always
                            // shows the contents of the latest response.
                            setRightBtn(true, "?", View.OnClickListener {
                                if (stuCardBean.contents != null) {
                                    contentsDialog(stuCardBean.contents)
                                }
                            })

                            // Switching views here and in the deduct branch keeps exactly one of
                            // the grid and the list visible.
                            gridView_per.visibility = View.VISIBLE
                            listView.visibility = View.GONE
                            if (stuCardBean.cards != null) {
                                // Passes the card count with a no-data message and icon, so an
                                // empty card array shows the placeholder.
                                setListToastView(stuCardBean.cards.size, "暂无数据", R.mipmap.ic_no_data)
                                stuPerforAdapter = StuPerforAdapter(this@StuPerformanceActivity, stuCardBean.cards)
                                gridView_per.adapter = stuPerforAdapter
                            }

                            // Reads cards from this response by clicked position; the "" prefix
                            // makes dccId a String extra whatever its field type.
                            gridView_per.setOnItemClickListener { parent, view, position, id ->
                                val intent = Intent(this@StuPerformanceActivity, StuPerformanceDetailActivity::class.java)
                                intent.putExtra("dccId", "" + stuCardBean.cards[position].dccId)
                                intent.putExtra("termId", termId)
                                intent.putExtra("title", title)
                                startActivity(intent)
                            }
                        }
                    }
                    "deduct" -> {
                        // Changing to the deduct view turns the "?" text button off, so the card
                        // view's dialog cannot open here.
                        setRightBtn(false, "", View.OnClickListener {
                        })
                        val deductsBean = Gson().fromJson(bean.data, DeductsBean::class.java)
                        listView.visibility = View.VISIBLE
                        gridView_per.visibility = View.GONE
                        // A null bean and a null deducts list both reach the else branch and count
                        // as zero rows.
                        if (deductsBean != null && deductsBean.deducts != null) {
                            setListToastView(deductsBean.deducts.size, "暂无数据", R.mipmap.ic_no_data)
                            stuPerforDeductAdapter = StuPerforDeductAdapter(this@StuPerformanceActivity, deductsBean.deducts)
                            listView.adapter = stuPerforDeductAdapter
                        } else {
                            setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                        }
                    }
                }
            }
        })
    }

    // Lists each content entry in a cancelable dialog titled "Total cards earned", with 25 pixels
    // of bottom padding under the list.
    protected fun contentsDialog(beans: ArrayList<StuCardBean.ContentsBean>) {
        val view = ListView(this)
        view.setPadding(0, 0, 0, 25)
        view.adapter = CardContentAdapter(this, beans)
        val builder = CustomDialog.Builder(this)
        builder.setCancel(true)
        builder.setIsCenterGone("gone")
        builder.setContentView(view)
        builder.setTitle("得卡总数")
        builder.create().show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Turns the shared popup grid into a one-column term picker.
            ll_select1.id -> {
                selectAdapter = SelectAdapter(this@StuPerformanceActivity, termList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    tv_select1.text = termList!![position].name
                    termId = termList!![position].id
                    popupWindow!!.dismiss()
                    // Re-running the option fetch also resets the second selector to its first
                    // entry and then reloads the records.
                    net_card_deduct()
                }
                showPopupWindow(v, findViewById(R.id.view_shadow), tv_select1)
            }

            // The second popup offers the card/deduct options fetched for the current term.
            ll_select2.id -> {
                selectAdapter = SelectAdapter(this@StuPerformanceActivity, cardDeductList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    tv_select2.text = cardDeductList!![position].name
                    cardDeductId = cardDeductList!![position].id
                    popupWindow!!.dismiss()
                    // Only the records reload here; the term and its option list stay as they are.
                    net_stu_cardList(cardDeductId)
                }
                showPopupWindow(v, findViewById(R.id.view_shadow), tv_select2)
            }
        }
    }
}
