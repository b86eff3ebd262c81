/*
 * Lists cards fetched from the list_parent endpoint and lets the user open one, send a new card or
 * move to the child view. onCreate builds the screen and the overflow menu, then starts the first
 * fetch. Each successful response replaces beans and installs a new adapter. The companion flag
 * asks for a refetch on the next onResume and is cleared after use. Menu actions go through a
 * popup whose click handler picks the action by the item's label text.
 */
package ralletor.com.mobile_middle3_android.activity.performance.par

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.MenuAdapter
import ralletor.com.mobile_middle3_android.adapter.ParPerformanceAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.MySendCard
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.ScreenTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.ListViewPopupWindow

/**
 * 家长发放的标签
 */
class ParPerformanceActivity : BaseActivity() {
    private var iv_right: ImageView? = null
    private var mPopupWindow: ListViewPopupWindow? = null
    private var mMenuItems = ArrayList<String>()
    private var mMenuAdapter: MenuAdapter? = null
    private var title = ""
    private var beans:ArrayList<MySendCard>? = null
    private var mAdapter: ParPerformanceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_performance)
        setLeftBtn(true)
        // The title is kept so it can be forwarded to StuPerformanceActivity. If the extra is
        // missing, the string concatenation turns it into the text "null".
        title = ""+intent.getStringExtra("title")
        setTextTitle(title)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // A refetch happens only when flag is true. Resetting it stops later resumes from loading
        // the list again.
        if (flag){
            net_list_parent()
            flag = false
        }
    }
    private fun initView() {
        iv_right = findViewById<ImageView>(R.id.iv_right)
        // mPopupWindow is still null at this point, but initPopWindow runs next in the same call
        // on the main thread. So the popup is set before any tap can reach this listener.
        setRightButton(true, R.mipmap.ic_btn_more, View.OnClickListener { mPopupWindow!!.show(iv_right, 0, 0, false) })
        initPopWindow("2")
        net_list_parent()
    }

    private fun net_list_parent() {
        NetTools.net(Urls().list_parent, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj","list_parent = "+bean!!.data)
                // The anonymous TypeToken subclass keeps the generic ArrayList<MySendCard> type,
                // which erasure would otherwise lose. With it, Gson builds MySendCard elements
                // instead of generic maps.
                val type = object :TypeToken<ArrayList<MySendCard>>(){

                }.type
                beans = Gson().fromJson<ArrayList<MySendCard>>(bean.data,type)
                // Gson returns null for null or empty data. In that case the empty-state view is
                // shown with a count of 0 and any earlier adapter stays attached.
                if (beans == null){
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }else{
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }

        })
    }

    private fun setData() {
        // A fresh adapter is built on every successful fetch rather than updating the previous
        // one.
        mAdapter = ParPerformanceAdapter(this@ParPerformanceActivity,beans)
        findViewById<ListView>(R.id.listView).adapter = mAdapter
        findViewById<ListView>(R.id.listView).setOnItemClickListener(object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val intent = Intent(this@ParPerformanceActivity,ParPerforDetailActivity::class.java)
                // Passing type "1" makes ParPerforDetailActivity hide the sender and card-number
                // rows.
                intent.putExtra("bean",beans!!.get(position))
                intent.putExtra("type","1")
                startActivity(intent)
            }

        })
    }

    //是否需要刷新
    companion object {
        var flag = false
    }

    //初始化PopWin
    private fun initPopWindow(type: String) {
        val width = ScreenTools.dip2px(this, 150F)
        // The list is cleared first so repeated calls do not add duplicate entries.
        mMenuItems.clear()
        val height = ScreenTools.dpToPx(this, 300F)
        // Type "2" produces both entries, and any other type produces only the send entry.
        if ("2" == type) {
            mMenuItems.add("发卡")
            mMenuItems.add("查看孩子")
        }else{
            mMenuItems.add("发卡")
        }
        mMenuAdapter = MenuAdapter(mMenuItems, this)
        mPopupWindow = ListViewPopupWindow.newInstance(this, R.layout
                .pop_win_menu, width, height, false, mMenuAdapter,
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    if ("发卡" == mMenuItems[position]) {
                        // The send screen opens only after the rule request answers through
                        // getData. The popup itself closes immediately, without waiting for that
                        // answer.
                        NetTools.net(Urls().parent_send_card_rule,this@ParPerformanceActivity,object :NetTools.MyCallBack{
                            override fun getData(bean: BaseBean?) {
                                val intent = Intent(this@ParPerformanceActivity, ParSendCardActivity::class.java)
                                startActivity(intent)
                            }
                        })
                    } else if ("查看孩子" == mMenuItems[position]) {
                        val intent = Intent(this@ParPerformanceActivity, StuPerformanceActivity::class.java)
                        intent.putExtra("title",title)
                        startActivity(intent)
                    }
                    // The popup is dismissed after every item click, including the label-matched
                    // ones above.
                    mPopupWindow!!.dismiss()
                })
        // The adapter is notified once the items are in place, so the popup shows the current
        // entries.
        mMenuAdapter!!.notifyDataSetChanged()
    }
}
