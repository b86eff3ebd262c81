/*
 * Shows a student's records for one term in a single pull-to-refresh list, with two tabs for
 * records and school activities. On start it requests the term list, takes the first term, and
 * loads the first page of records. The term and tab dropdowns share one popup grid and change
 * termId, pageIndex and the list adapter before reloading. Record pages append to mData behind one
 * long-lived adapter, while each activity response replaces schoolActData and gets a fresh
 * adapter. Pull gestures always reload records, so the activities tab turns them off.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.par

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.handmark.pulltorefresh.library.PullToRefreshBase

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.RealRecordTeaAdapter
import ralletor.com.mobile_middle3_android.adapter.SchoolActTeaAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.RealRecordModel
import ralletor.com.mobile_middle3_android.bean.RealRecordTeaBean
import ralletor.com.mobile_middle3_android.bean.RealSchoolActBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.DataUtils
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_real_record_par.*

class RealRecordParActivity : BaseActivity() {

    var adapter: RealRecordTeaAdapter? = null
    var schoolActAdapter: SchoolActTeaAdapter? = null
    private var list: ArrayList<SelectBean>? = null
    var termList: ArrayList<SelectBean>? = null
    var selectAdapter: SelectAdapter? = null
    val tabList = ArrayList<SelectBean>()
    // Holds every record page loaded so far and is the list the record adapter reads, so it is
    // cleared and filled in place rather than replaced.
    var mData = ArrayList<RealRecordModel>()
    // Each activity response replaces its content, because every caller sets pageIndex to 1 first.
    private var schoolActData = ArrayList<RealSchoolActBean>()
    // Stays empty until the term request returns at least one term; it is sent as both termId and
    // gradeId.
    var termId = ""
    private var classId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_record_par)
        // initView must run before onClick so that tabList is filled before the tab dropdown can
        // open.
        initView()
        onClick()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("" + intent.getStringExtra("title"))

        val recordTab = SelectBean()
        val schoolActTab = SelectBean()
        recordTab.setName("写实记录")
        schoolActTab.setName("学校活动")
        tabList.add(recordTab)
        // The dropdown handlers match these two names against the tab label to choose which loader
        // runs.
        tabList.add(schoolActTab)

        // Starts the startup chain: terms first, then the first record page once a term is known.
        net_term()

        lv.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<ListView>{
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
                // Closes the refresh indicator after 205 ms whether or not the request has
                // answered; the response closes it again.
                lv.postDelayed({lv.onRefreshComplete()}, 205)
                pageIndex = 1
                // Page 1 must start from an empty list because the response handler only appends.
                mData.clear()
                adapter?.notifyDataSetChanged()
                net_real_record_list()
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
                lv.postDelayed({lv.onRefreshComplete()}, 205)
                // Moves to the next page without clearing, so the next response is appended below
                // the rows already shown.
                pageIndex += 1
                net_real_record_list()
            }

        })

    }

    private fun net_term() {
        val map = HashMap<String, String>()

        NetTools.net(map, Urls().real_record_term_student, this, object: NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                termList = getBean(bean.data, 2)
                // With no terms, nothing more loads and termId keeps its old value.
                if (termList != null && termList!!.size > 0){
                    tv_select2.text = termList!![0].other2
                    termId = termList!![0].other1

                    pageIndex = 1
                    mData.clear()
                    net_real_record_list()
                }
            }
        })
    }

    fun net_real_record_list(){
        val map = HashMap<String, String>()
        map.put("stuId", "" + SPTools.get(this , "stuId", ""))
        map.put("termId", termId)
        map.put("pageIndex", "" + pageIndex)
        map.put("pageSize", "" + pageSize)
        NetTools.net(map, Urls().real_record_my, this, object: NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                Log.e("zj", "real_record_my = " + bean.data)

                // A null result shows the empty-state view and turns off pull-up paging further
                // down.
                val re = Gson().fromJson<RealRecordTeaBean>(bean.data, RealRecordTeaBean::class.java)
                if (re == null){
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }else{
                    // Appends, so mData grows page by page; for example, two full pages with
                    // pageSize 10 give 20 rows.
                    mData.addAll(DataUtils.CreateRealRecordBean(re))
                    setListToastView(mData.size, "暂无数据", R.mipmap.ic_no_data)
                }

                // The adapter is created on the first response only; later pages just notify it
                // because it shares mData.
                if (adapter == null){
                    adapter = RealRecordTeaAdapter(this@RealRecordParActivity, mData)
                    lv.setAdapter(adapter)
                }else{
                    adapter!!.notifyDataSetChanged()
                }

                // no more pages when the response is empty or shorter than a page
                if (re == null || re.content == null || re.content.size < pageSize){
                    // For example, with pageSize 10 a page of 7 lands here and leaves only
                    // pull-down refresh, while a page of exactly 10 keeps BOTH even if it was the
                    // last page.
                    lv.mode = PullToRefreshBase.Mode.PULL_FROM_START
                }else{
                    lv.mode = PullToRefreshBase.Mode.BOTH
                }
                // Posted so the indicator is closed after the mode change and new rows have been
                // handled.
                lv.post(object : Runnable{
                    override fun run() {
                        lv.onRefreshComplete()
                    }
                })

                adapter!!.setOnHeadClickListener(object : RealRecordTeaAdapter.onHeadClickListener {
                    override fun onHeadClickListener(position: Int, v: View?) {
                    }

                })

            }

        })

    }
    
    fun net_school_activity_list(){
        val map = HashMap<String, String>()
        map.put("termId", termId)
        map.put("gradeId", termId)

        NetTools.net(map, Urls().real_record_school_activity, this, object: NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                Log.e("zj", "net_school_activity_list = " + bean.data)
                // The activities response is a bare JSON array, so a TypeToken carries the generic
                // list type to Gson.
                val type = object : TypeToken<ArrayList<RealSchoolActBean>>(){}.type
                val re: ArrayList<RealSchoolActBean>? = Gson().fromJson(bean.data, type)

                // Callers always set pageIndex to 1 before this request, so the old activities are
                // always dropped.
                if (pageIndex == 1){
                    schoolActData.clear()
                }

                if (re == null){
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }else{
                    setListToastView(re.size, "暂无数据", R.mipmap.ic_no_data)
                    schoolActData.addAll(re)
                }
                //列表展示
                schoolActAdapter = SchoolActTeaAdapter(this@RealRecordParActivity, schoolActData)
                lv.setAdapter(schoolActAdapter)

            }
        })

    }

    // Both dropdowns reuse the same gridView and popupWindow, so each click reinstalls its own
    // adapter and item listener before the popup opens.
    private fun onClick() {
        ll_select2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // termList is still null if the term request has not answered yet.
                selectAdapter = SelectAdapter(this@RealRecordParActivity, termList)
                gridView!!.setAdapter(selectAdapter)
                gridView!!.setNumColumns(1)
                gridView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener{
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tv_select2.text = termList!![position].name
                        termId = termList!![position].id
                        popupWindow!!.dismiss()

                        // The current tab label decides which list reloads for the new term; if it
                        // matches neither name, only the term changes.
                        if ("写实记录" == tv_select3.text.toString()){
                            lv.mode = PullToRefreshBase.Mode.BOTH
                            pageIndex = 1
                            mData.clear()
                            adapter?.notifyDataSetChanged()
                            net_real_record_list()
                        }else if ("学校活动" == tv_select3.text.toString()){
                            // The activities request sends no page parameters, so pull gestures
                            // are turned off here.
                            lv.mode = PullToRefreshBase.Mode.DISABLED
                            pageIndex = 1
                            net_school_activity_list()
                        }


                    }
                })
                showPopupWindow(ll_select2, view_shadow2, tv_select2)

            }
        })

        ll_select3.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                selectAdapter = SelectAdapter(this@RealRecordParActivity, tabList)
                gridView!!.setAdapter(selectAdapter)
                gridView!!.setNumColumns(1)
                gridView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener{
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // The label set here is what the term dropdown later reads to decide which
                        // list to reload.
                        tv_select3.text = tabList[position].name
                        popupWindow!!.dismiss()

                        if ("写实记录" == tabList[position].name){
                            // Restores paging, which the activities tab turned off.
                            lv.mode = PullToRefreshBase.Mode.BOTH
                            // The activities tab may have swapped in schoolActAdapter, so the
                            // record adapter is re-attached before reloading.
                            lv.setAdapter(adapter)
                            pageIndex = 1
                            mData.clear()
                            adapter?.notifyDataSetChanged()
                            net_real_record_list()
                        }else if ("学校活动" == tabList[position].name){
                            lv.mode = PullToRefreshBase.Mode.DISABLED
                            // schoolActAdapter is null until the first activity response arrives;
                            // that response installs a fresh adapter either way.
                            lv.setAdapter(schoolActAdapter)
                            // pageIndex 1 makes the response clear the old activities before
                            // adding the new ones.
                            pageIndex = 1
                            net_school_activity_list()
                        }


                    }
                })
                showPopupWindow(ll_select3, view_shadow, tv_select3)

            }
        })

    }


}
