/*
 * Shows one page after another of records for the dsaId and classId passed in the intent, and lets
 * the user edit or delete a record. Each page is fetched through NetTools and appended to the
 * companion list `beans`, which the edit screen reads and writes by index. Pulling down starts
 * again from page one, and pulling up asks for the next page. The list mode switches between BOTH
 * and PULL_FROM_START depending on whether the last page came back full. Tapping a row opens the
 * edit screen, and a long press asks for confirmation, deletes the record on the server, then
 * removes it locally.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.handmark.pulltorefresh.library.PullToRefreshBase

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.CrewmanQueryDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.CrewmanQueryDetailBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_crewman_query_detail.*

/**
 * 教师版 输机员查询详情
 */

class CrewmanQueryDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crewman_query_detail)
        setLeftBtn(true)
        setTextTitle("输机员查询详情")
        initView()
    }

    // The edit screen changes cardCount directly inside `beans` without touching this adapter, so
    // coming back here re-notifies it to show the new value.
    override fun onResume() {
        super.onResume()
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    // `beans` lives in the companion object and outlives this instance, so it is emptied here;
    // otherwise the next opening would append fresh pages after the old rows.
    override fun onDestroy() {
        beans.clear()
        super.onDestroy()
    }

    // Stays null until the first page arrives and setData builds it.
    var mAdapter: CrewmanQueryDetailAdapter? = null
    // Both ids stay empty until read from the intent, and net_enter_detail sends no request while
    // either one is empty.
    var dsaId = ""
    var classId = ""

    private fun initView() {
        dsaId = intent.getStringExtra("dsaId")
        classId = intent.getStringExtra("classId")
        net_enter_detail(dsaId, classId)
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH)
        pullToRefreshListView.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<ListView> {

            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
                // Closes the refresh header after 250 ms whether or not a page has arrived;
                // setData closes it again when one does.
                pullToRefreshListView.postDelayed({
                    pullToRefreshListView.onRefreshComplete()
                }, 250)
                // Turns pull-up back on, since an earlier short page may have limited the list to
                // PULL_FROM_START.
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH)
                // The page is reset and the list emptied (and the adapter told) before reloading,
                // so page 1 does not stack on top of old rows.
                pageIndex = 1
                beans.clear()
                mAdapter?.notifyDataSetChanged()
                net_enter_detail(dsaId, classId)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
                // The page number moves forward before the request and the new rows are appended,
                // so going from pageIndex 1 to 2 adds the second page under the first.
                pageIndex++
                net_enter_detail(dsaId, classId)
            }
        })
        pullToRefreshListView.getRefreshableView().setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // the list has a header row, so the data index is one less than the row position
                val intent = Intent(this@CrewmanQueryDetailActivity, CrewmanQueryDetailEditActivity::class.java)
                // For example, tapping row position 3 opens beans[2]; the index is only valid
                // while `beans` keeps its current order.
                intent.putExtra("position", position - 1)
                intent.putExtra("classId", classId)
                startActivity(intent)
            }

        })
        pullToRefreshListView.getRefreshableView().setOnItemLongClickListener(object : AdapterView.OnItemLongClickListener {
            override fun onItemLongClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
                val builder = CustomDialog.Builder(this@CrewmanQueryDetailActivity)
                builder.setCancel(true)
                builder.setMessage("您确定删除本条数据吗?")
                builder.setTitle("提示")
                // The button labelled cancel only closes the dialog, and the delete request is
                // tied to the confirm button.
                builder.setPositiveButton("取消",
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },R.drawable.background_btn)
                builder.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
                    val map = HashMap<String, String>()
                    Log.e("zj", "position = " + position)
                    // The same header offset applies here, and the delete is identified by both
                    // dsaId and dsiId of that row.
                    map.put("dsaId", beans[position - 1].dsaId)
                    map.put("dsiId", beans[position - 1].dsiId)
                    NetTools.net(map, Urls().enter_detail_delete_submit, this@CrewmanQueryDetailActivity, object : NetTools.MyCallBack {
                        override fun getData(bean: BaseBean) {
                            // The row is removed locally only inside the success callback, so the
                            // list still matches the server if no response reaches getData.
                            beans.removeAt(position - 1)
                            // Gets the reduced count along with the no-data text and icon, so
                            // removing the last row can bring up the empty view.
                            setListToastView(beans.size, "暂无数据", R.mipmap.ic_no_data)
                            mAdapter!!.notifyDataSetChanged()
                            // Marks the query screen as needing to reload, because a count it
                            // shows has changed.
                            CrewmanQueryActivity.isUpdate = true
                            dialog.dismiss()
                        }
                    })
                },R.drawable.background_btn)
                builder.create().show()
                // Returning true consumes the long press, so the tap listener does not also open
                // the edit screen.
                return true
            }

        })
    }

    // Sends the current pageIndex and pageSize, reads the response data as a JSON array, appends
    // it to `beans`, and sets the refresh mode from the size of that page.
    fun net_enter_detail(dsaId: String, classId: String) {
        if (dsaId == "" || classId == "") {
            return
        }
        val map = mutableMapOf<String, String>()
        map.put("dsaId", dsaId)
        map.put("classId", classId)
        map.put("pageIndex", pageIndex.toString())
        map.put("pageSize", pageSize.toString())
        NetTools.net(map, Urls().enter_detail, this, object : NetTools.MyCallBack {

            override fun getData(bean: BaseBean) {
                Log.e("zj", "enter_detail  = " + bean.data)
                // A TypeToken is needed so Gson keeps the element type of the generic list.
                val pageBeans = Gson().fromJson<ArrayList<CrewmanQueryDetailBean>>(bean.data, object : TypeToken<List<CrewmanQueryDetailBean>>() {

                }.getType())
                beans.addAll(pageBeans)
                setData()
                Log.e("zj", "beans.size  = " + beans.size)
                // a short page means there is nothing more to load
                if (pageBeans.size < pageSize) {
                    // The placeholder is shown only when the whole list is empty; with pageSize
                    // 10, a second page of 3 rows just turns off pull-up.
                    if (beans.size == 0) {
                        setListToastView(beans.size, "暂无数据", R.mipmap.ic_no_data)
                    }
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START)
                } else {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH)
                }
            }

        })

    }

    // The adapter wraps the shared `beans` list itself, so after the first call, changes to that
    // list only need a notify.
    private fun setData() {
        if (mAdapter == null) {
            mAdapter = CrewmanQueryDetailAdapter(this, beans)
            pullToRefreshListView.setAdapter(mAdapter)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        pullToRefreshListView.onRefreshComplete()
    }


    companion object {
        /**
         * Shared with CrewmanQueryDetailEditActivity, which indexes into it by the position extra.
         */
        var beans = ArrayList<CrewmanQueryDetailBean>()
    }
}
