/*
 * Shows a paged, pull-to-refresh list of real records for one student, taken from the stuId extra
 * or left empty, and lets the user praise, delete, edit, comment on and reply to them. onCreate
 * runs initData and then initview, and onResume does the load. net_my_real_record fills mData
 * through DataUtils and cbList from the raw content, and the adapter callbacks index both lists by
 * the same row position. Each action passes its work as a callback to net_programIsCreatResult,
 * except the reply tap. Praise, comment and delete requests reload from page 1 when they succeed.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.handmark.pulltorefresh.library.PullToRefreshBase
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.MyRealRecordAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.RealRecordModel
import ralletor.com.mobile_middle3_android.bean.RealRecordTeaBean
import ralletor.com.mobile_middle3_android.tools.CommonUtils
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.DataUtils
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls
import kotlinx.android.synthetic.main.activity_my_real_record_stu.*

class MyRealRecordStuActivity : BaseActivity() {
    private var sendIv: TextView? = null
    var adapter: MyRealRecordAdapter? = null
    // Holds the builder of the delete confirmation dialog that was opened most recently.
    var builder: CustomDialog.Builder? = null
    var mData: java.util.ArrayList<RealRecordModel>? = null
    // type says whether the send button posts a comment or a reply. comPos is the row it targets,
    // and -1 means nothing has been chosen yet. replyPos is read only when type is REPLY.
    var type = 0
    var comPos = -1
    var replyPos = -1
    private var stuId = ""
    private var termId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_real_record_stu)
        // The order matters because initview builds the adapter with mData. Calling initview first
        // would hand the adapter a null list, and the later mData!! calls would throw.
        initData()
        initview()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate, so the list also
        // refreshes from the first page after returning from the edit screen.
        pageIndex = 1
        net_my_real_record()
    }

    private fun initview() {
        setLeftBtn(true)
        if (intent.hasExtra("stuName")) {
            setTextTitle(intent.getStringExtra("stuName") + "的写实记录")
        } else {
            setTextTitle("我的写实记录")
        }
        val context: Context = this@MyRealRecordStuActivity
        // The add button is shown only when the saved userType is "2"; for any other value there
        // is no right button.
        if (SPTools.get(context, "userType", "") == "2") {
            setRightButton(true, R.mipmap.add, View.OnClickListener {
                net_programIsCreatResult("") {
                    startActivity(Intent(this@MyRealRecordStuActivity, BuildRealRecordActivity::class.java))
                }
            })
        }
        // termId and stuId are optional and are sent as "" when absent.
        termId = intent.getStringExtra("termId") ?: ""
        sendIv = findViewById<TextView>(R.id.sendIv)
        adapter = MyRealRecordAdapter(context, mData, cbList)
        lv.setAdapter(adapter)
        // The list starts out able to pull both ways. net_my_real_record narrows it to
        // PULL_FROM_START once a page comes back short.
        lv.mode = PullToRefreshBase.Mode.BOTH
        lv.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<ListView?> {
            override fun onPullDownToRefresh(
                refreshView: PullToRefreshBase<ListView?>
            ) {
                // The spinner is closed after 205 ms whether or not the request has finished. The
                // response callback also posts onRefreshComplete.
                lv.postDelayed(Runnable { lv.onRefreshComplete() }, 205)
                pageIndex = 1
                // Only mData is emptied here. cbList is cleared later in the response callback,
                // when pageIndex is 1.
                mData!!.clear()
                adapter!!.notifyDataSetChanged()
                net_my_real_record()
            }

            override fun onPullUpToRefresh(
                refreshView: PullToRefreshBase<ListView?>
            ) {
                lv.postDelayed(Runnable { lv.onRefreshComplete() }, 205)
                pageIndex += 1
                net_my_real_record()
            }
        })
        adapter!!.setOnPraiseClickListener { i, view ->
            net_programIsCreatResult("") {
                net_praise(mData!![i].recordId)
            }
        }
        adapter!!.setOnItemDeleteListener { i ->
            net_programIsCreatResult("") {
                builder = CustomDialog.Builder(this@MyRealRecordStuActivity)
                builder!!.setCancel(true)
                builder!!.setMessage("是否删除?")
                builder!!.setTitle("提示")
                // The button set through setPositiveButton is the cancel action and only dismisses
                // the dialog. The one set through setNegativeButton runs the delete.
                builder!!.setPositiveButton("取消", { dialog, which ->
                    dialog.dismiss()
                }, R.drawable.background_btn)
                builder!!.setNegativeButton("确定", { dialog, which ->
                    net_programIsCreatResult("") {
                        net_delete(mData!![i].recordId)
                    }
                    dialog.dismiss()
                }, R.drawable.background_btn)
                builder!!.create().show()
            }
        }
        adapter!!.setOnEditClickListener { i ->
            net_programIsCreatResult("") {
                val intent = Intent(this@MyRealRecordStuActivity, BuildRealRecordActivity::class.java)
                // This relies on cbList and mData holding the same record at index i. The raw
                // ContentBean and the model's flags are passed to the edit screen as extras.
                intent.putExtra("contentBean", cbList.get(i))
                intent.putExtra("awardEditFlag", mData!![i].awardEditFlag)
                intent.putExtra("awardCancleFlag", mData!![i].awardCancleFlag)
                intent.putExtra("commitAuditFlag", mData!![i].commitAuditFlag)
                intent.putExtra("ecFlag", mData!![i].ecFlag)
                intent.putExtra("auditState", mData!![i].auditState)
                startActivity(intent)
            }
        }
        // Tapping comment saves the row and the COMMENT mode. It then toggles the input bar, so a
        // second tap closes it.
        adapter!!.setOnCommentClickListener { i ->
            net_programIsCreatResult("") {
                comPos = i
                type = COMMENT
                if (ll_edit.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE)
                } else {
                    updateEditTextBodyVisible(View.VISIBLE)
                }
            }
        }
        // Does nothing until a comment or reply tap has set comPos. The text is read when the
        // button is pressed, and the bar is closed as soon as the request is sent, without waiting
        // for the response.
        sendIv!!.setOnClickListener {
            if (comPos != -1) {
                if (type == COMMENT) {
                    net_programIsCreatResult("") {
                        // Type "1" comments on the record, keyed by recordId. Type "2" replies to a
                        // comment, keyed by its rsId.
                        net_comment(mData!![comPos].recordId, circleEt.getText().toString(),"1")
                    }
                } else if (type == REPLY) {
                    net_programIsCreatResult("") {
                        net_comment(mData!![comPos].commentList[replyPos].rsId, circleEt.getText().toString(),"2")
                    }
                }
                updateEditTextBodyVisible(View.GONE)
            }
        }
        adapter!!.setOnDeleteClickListener { i, commentPos ->
            net_programIsCreatResult("") {
                net_delete_comment(mData!![i].commentList[commentPos].rsId)
            }
        }
        // Reply sets comPos, replyPos and type directly, without net_programIsCreatResult. The
        // send button later uses them to find the comment's rsId.
        adapter!!.setOnReplyClickListener { i, commentPos ->
            comPos = i
            replyPos = commentPos
            type = REPLY
            if (ll_edit.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE)
            } else {
                updateEditTextBodyVisible(View.VISIBLE)
            }
        }
        // swallow clicks on the input bar so they don't fall through
        ll_edit.setOnClickListener(View.OnClickListener { })
        lv.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(
                absListView: AbsListView,
                scrollState: Int
            ) {
                // Starting a drag closes the input bar, throws away its unsent text and hides the
                // keyboard.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (ll_edit.visibility == View.VISIBLE) {
                        circleEt.setText("")
                        ll_edit.setVisibility(View.GONE)
                    }
                    hideSoftInput()
                }
            }

            override fun onScroll(
                absListView: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }
        })
    }

    private fun initData() {
        if (intent.hasExtra("stuId")) {
            stuId = intent.getStringExtra("stuId")!!
        }
        mData = ArrayList<RealRecordModel>()
    }

    // VISIBLE focuses circleEt and shows the keyboard, and GONE hides the keyboard. Any other
    // value, such as INVISIBLE, only changes the bar's visibility.
    fun updateEditTextBodyVisible(visibility: Int) {
        ll_edit.setVisibility(visibility)
        if (View.VISIBLE == visibility) {
            circleEt.requestFocus()
            //弹出键盘
            CommonUtils.showSoftInput(
                circleEt.context, circleEt
            )
        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(
                circleEt.context, circleEt
            )
        }
    }

    // Raw content items, one for each row of mData. They are shared with the adapter through
    // setCbList and sent whole to the edit screen.
    val cbList = ArrayList<RealRecordTeaBean.ContentBean>()
    fun net_my_real_record() {
        val map: MutableMap<String, String> = HashMap()
        // For example, pageSize 10 with pageIndex 3 asks for the third block of ten records.
        map["pageSize"] = pageSize.toString()
        map["pageIndex"] = pageIndex.toString()
        map["stuId"] = stuId
        map["termId"] = termId
        NetTools.net(map, Urls().real_record_my, this@MyRealRecordStuActivity, {
            Log.e(
                "zj",
                "real_record_my = " + it.data!!
            )
            val bean = Gson().fromJson(
                it.data,
                RealRecordTeaBean::class.java
            )
            // A first-page response replaces the list, and later pages are appended to it.
            if (pageIndex == 1) {
                mData!!.clear()
            }
            // A short or missing page means there is nothing more to load, so pull-up is turned
            // off. For example, with pageSize 10, seven items give PULL_FROM_START, while ten
            // items keep BOTH so the next page can be pulled.
            if (bean.content == null || bean.content.size < pageSize) {
                lv.mode = PullToRefreshBase.Mode.PULL_FROM_START
            } else {
                lv.mode = PullToRefreshBase.Mode.BOTH
            }
            lv.post(Runnable { lv.onRefreshComplete() })
            // DataUtils turns the raw bean into display models. These are appended in the same
            // order as bean.content, which keeps the indexes matched with cbList.
            mData!!.addAll(DataUtils.CreateRealRecordBean(bean))
            if (bean.content != null) {
                // keep cbList aligned with mData across pages
                if (pageIndex == 1) {
                    cbList.clear()
                }
                cbList.addAll(bean.content)
                adapter!!.setCbList(cbList)
            }
            adapter!!.notifyDataSetChanged()
            // Receives the total row count after merging, together with the empty-list text and
            // icon to use when that count is 0.
            setListToastView(mData!!.size, "暂无数据", R.mipmap.ic_no_data)
        })
    }

    // rsrId is the recordId of the row that was tapped.
    fun net_praise(rsrId: String) {
        val map: MutableMap<String, String> = HashMap()
        map["rsrId"] = rsrId
        NetTools.net(map, Urls().real_record_praise_record, this@MyRealRecordStuActivity, {
            // Code "0" means success. The list is then reloaded from the first page so the change
            // shows, and any other code shows the server message.
            if ("0" == it.code) {
                circleEt.setText("")
                pageIndex = 1
                net_my_real_record()
            } else {
                Toast.makeText(this, it.msg!!, Toast.LENGTH_SHORT).show()
            }
        })
    }

    // criticismId is a recordId when criticismType is "1" and a comment's rsId when it is "2". On
    // success the list reloads from page 1, and on any other code the server message is shown.
    fun net_comment(criticismId: String, criticismContent: String,criticismType:String) {
        val map: MutableMap<String, String> = HashMap()
        map["criticismId"] = criticismId
        map["criticismContent"] = criticismContent
        map["criticismType"] = criticismType
        NetTools.net(map, Urls().real_record_send_comment, this@MyRealRecordStuActivity, {
            if ("0" == it.code) {
                pageIndex = 1
                net_my_real_record()
            } else {
                Toast.makeText(this, it.msg!!, Toast.LENGTH_SHORT).show()
            }
        })
    }
    // rsrcId is the rsId of the comment being removed. Success clears the input text and reloads
    // from page 1.
    fun net_delete_comment(rsrcId: String) {
        val map: MutableMap<String, String> = HashMap()
        map["rsrcId"] = rsrcId
        NetTools.net(map, Urls().real_record_delete_comment, this@MyRealRecordStuActivity, {
            if ("0" == it.code) {
                circleEt.setText("")
                pageIndex = 1
                net_my_real_record()
            } else {
                Toast.makeText(this, it.msg!!, Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Runs only after the user confirms in the dialog. Success clears the input text and reloads
    // page 1, so the removed row disappears.
    fun net_delete(rsrId: String) {
        val map: MutableMap<String, String> = HashMap()
        map["rsrId"] = rsrId
        NetTools.net(map, Urls().real_record_delete_record, this@MyRealRecordStuActivity, {
            if ("0" == it.code) {
                circleEt.setText("")
                pageIndex = 1
                net_my_real_record()
            } else {
                Toast.makeText(this, it.msg!!, Toast.LENGTH_SHORT).show()
            }
        })
    }

    // These are compared only against type, so their values only need to differ from each other.
    companion object {
        val COMMENT = 1011
        val REPLY = 1010
    }
}
