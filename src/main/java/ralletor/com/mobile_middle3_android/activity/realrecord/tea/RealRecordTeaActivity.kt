/*
 * Shows a teacher a paged list of real records filtered by class and term. Loading runs as a
 * chain: the class request picks the first class, which starts the term request, which picks the
 * first term and loads page 1 of the records. Every record page is appended to mData, the one list
 * the adapter wraps, and setData then refreshes the view and re-attaches the pull and row-click
 * listeners. The two selector popups share one gridView and popup window. A new class reruns the
 * term step, while a new term reloads only the records.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.tea

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.google.gson.Gson
import com.handmark.pulltorefresh.library.PullToRefreshBase

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.activity.realrecord.stu.MyRealRecordStuActivity
import ralletor.com.mobile_middle3_android.adapter.RealRecordTeaAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.RealRecordModel
import ralletor.com.mobile_middle3_android.bean.RealRecordTeaBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.DataUtils
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_real_record_tea.*

class RealRecordTeaActivity : BaseActivity() {
    // Built on the first setData call and reused after that, so later pages only need
    // notifyDataSetChanged.
    private var adapter: RealRecordTeaAdapter? = null
    // Both lists stay null until their request returns a body, and the selector popups read them
    // as they are at that moment.
    var classList: ArrayList<SelectBean>? = null
    var termList: ArrayList<SelectBean>? = null
    var selectAdapter: SelectAdapter? = null
    // The adapter holds this same list instance, so it is cleared and appended to in place and
    // never replaced.
    var mData: ArrayList<RealRecordModel> = arrayListOf()
    // Both ids stay empty until the first class and term responses arrive, and both are sent as
    // request parameters.
    var classId = ""
    var termId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_record_tea)
        this.initView()
        this.onClick()
    }

    private fun initView() {
        this.setLeftBtn(true);
        this.setTextTitle("" + intent.getStringExtra("title"));
        setRightBtn(true, "学校活动", View.OnClickListener {
            this@RealRecordTeaActivity.startActivity(Intent(this@RealRecordTeaActivity, SchoolActTeaActivity::class.java))
        })
        // Starts the class, term and record chain. The list stays empty if any step returns
        // nothing.
        this.net_class()
        // Starts with both pull directions on. Each loaded page then narrows or restores this.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH)
    }

    private fun net_class() {

        net_real_record_get_class_grade(object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                classList = getBean(bean.data, 1)
                // A null or empty class list ends the chain here, so no term or record request is
                // made.
                if (classList != null) {
                    if (classList!!.size > 0) {
                        // The default selection reads other2 and other1, while a pick from the
                        // popup reads name and id.
                        tv_select1.text = classList!![0].other2
                        classId = classList!![0].other1
                        net_term()
                    }
                }
            }
        })

    }

    fun net_term() {
        net_comment_get_Term("real_record_term", classId,object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                termList = getBean(bean.data, 2)

                if (termList != null) {
                    if (termList!!.size > 0) {
                        tv_select2.text = termList!![0].other2
                        termId = termList!![0].other1
                        // Resets to page 1 and empties the list before the load, so rows from the
                        // previous term are not kept.
                        pageIndex = 1
                        mData.clear()
                        adapter?.notifyDataSetChanged()
                        net_real_record_list()
                    }
                }
            }
        })

    }

    fun net_real_record_list() {
        // pageIndex starts at 1 and is the value the pull handlers change, so each call loads
        // whichever page they have set.
        var map: MutableMap<String, String> = HashMap()
        map.put("classId", classId)
        map.put("termId", termId)
        map.put("pageIndex", pageIndex.toString())
        map.put("pageSize", pageSize.toString())
        NetTools.net(map, Urls().real_record_get_record_tea, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj","net_real_record_list = "+bean.data!!)
                val realRecordTeaBean = Gson().fromJson(bean.data, RealRecordTeaBean::class.java)
                // Appends rather than replaces, which lets pull-up pages build on earlier ones. A
                // pull-down or a new filter clears the list first.
                mData.addAll(DataUtils.CreateRealRecordBean(realRecordTeaBean))
                // a short page means there is nothing more to load
                if (realRecordTeaBean.content == null || realRecordTeaBean.content.size < pageSize) {
                    // For example, with pageSize 10 a reply of 7 items switches to pull-down only,
                    // and a reply of exactly 10 keeps pull-up enabled.
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START)
                } else {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH)
                }

                // Posted so that the refresh indicator closes after the current layout pass.
                pullToRefreshListView.post(object : Runnable {
                    override fun run() {
                        pullToRefreshListView.onRefreshComplete()
                    }
                })
                setData()
            }
        })
    }

    // Runs after every loaded page, so the listeners below are set again each time and the newest
    // set replaces the old ones.
    fun setData() {
        // Shows the no-data placeholder based on how many rows have loaded.
        this.setListToastView(mData.size, "暂无数据", R.mipmap.ic_no_data)
        if (adapter == null) {
            adapter = RealRecordTeaAdapter(this, mData)
            pullToRefreshListView.setAdapter(adapter)
        } else {
            adapter!!.notifyDataSetChanged()
        }

        pullToRefreshListView.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<ListView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
                // Hides the indicator after 205 ms, whether or not the request has returned by
                // then.
                pullToRefreshListView.postDelayed(Runnable {
                    pullToRefreshListView.onRefreshComplete()
                }, 205)
                pageIndex = 1
                mData.clear()
                adapter?.notifyDataSetChanged()
                net_real_record_list()
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
                pullToRefreshListView.postDelayed(Runnable {
                    pullToRefreshListView.onRefreshComplete()
                }, 205)
                // Asks for the next page. The reply is appended to the rows already shown.
                pageIndex = pageIndex + 1
                net_real_record_list()
            }
        })
        adapter!!.setOnHeadClickListener(object : RealRecordTeaAdapter.onHeadClickListener {
            override fun onHeadClickListener(position: Int, v: View?) {
                // position indexes mData, so it must match the adapter's row order.
                startActivity(Intent(this@RealRecordTeaActivity, MyRealRecordStuActivity::class.java)
                        .putExtra("stuId",""+mData[position].stuId)
                        .putExtra("stuName",""+mData[position].name)
                        .putExtra("termId",termId)
                )
            }
        })
    }


    // Both selectors reuse the same gridView and popup. Each click installs a fresh adapter and
    // item listener, so the grid always shows the list that was just opened.
    private fun onClick() {
        ll_select1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // classList is null until the class request returns, so the popup then has no data
                // to show.
                selectAdapter = SelectAdapter(this@RealRecordTeaActivity, classList)
                this@RealRecordTeaActivity.gridView.setAdapter(selectAdapter)
                this@RealRecordTeaActivity.gridView.setNumColumns(1);
                this@RealRecordTeaActivity.gridView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tv_select1.text = classList!![position].name
                        classId = classList!![position].id
                        getPopupWindow()!!.dismiss()
                        // A new class needs its own terms, so the term step runs again, and that
                        // reloads the records from page 1.
                        net_term()
                    }

                })
                showPopupWindow(ll_select1, view_shadow, tv_select1)
            }
        })

        ll_select2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectAdapter = SelectAdapter(this@RealRecordTeaActivity, termList)
                this@RealRecordTeaActivity.gridView.setAdapter(selectAdapter)
                this@RealRecordTeaActivity.gridView.setNumColumns(1);
                this@RealRecordTeaActivity.gridView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tv_select2.text = termList!![position].name
                        termId = termList!![position].id
                        getPopupWindow()!!.dismiss()
                        // Changing only the term keeps the class and its term list, and restarts
                        // the records at page 1.
                        pageIndex = 1
                        mData.clear()
                        adapter?.notifyDataSetChanged()
                        net_real_record_list()
                    }

                })
                showPopupWindow(v, view_shadow, tv_select2)
            }
        })
    }
}
