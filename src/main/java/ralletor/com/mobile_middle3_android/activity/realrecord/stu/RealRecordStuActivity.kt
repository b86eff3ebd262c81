/*
 * Student screen that shows either a paged list of written records or a list of school activities
 * in one pull-to-refresh list, filtered by class and term. On creation it fetches the student's
 * classes and takes the first as classId, then fetches terms and takes the first as termId, and
 * only then loads whichever list the third selector's label names. Three popup pickers share one
 * grid and popup, each swapping in its own adapter and click handler, and changing class, term or
 * tab sets pageIndex to 1 and reloads. Praise, comment, reply and delete each go to the server and
 * then reload the record list from page one rather than editing rows locally.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.handmark.pulltorefresh.library.PullToRefreshBase

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.activity.realrecord.tea.CommentTeaActivity
import ralletor.com.mobile_middle3_android.adapter.RealRecordStuAdapter
import ralletor.com.mobile_middle3_android.adapter.SchoolActStuAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.RealRecordModel
import ralletor.com.mobile_middle3_android.bean.RealRecordTeaBean
import ralletor.com.mobile_middle3_android.bean.RealSchoolActBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.CommonUtils
import ralletor.com.mobile_middle3_android.tools.DataUtils
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_real_record_stu.*

//学生 写实记录和学校活动
class RealRecordStuActivity : BaseActivity() {

    // Both adapters are built once in initView and take turns on the same list view lv; the tab
    // picker swaps which one is attached.
    var adapter: RealRecordStuAdapter? = null
    var schoolActAdapter: SchoolActStuAdapter? = null

    //classList 是年级，班级
    var classList: ArrayList<SelectBean>? = null
    //学期
    var termList: ArrayList<SelectBean>? = null
    //写实记录和学校活动
    var tabList: ArrayList<SelectBean>? = null
    //适配器
    var selectAdapter: SelectAdapter? = null
    //COMMENT是评论，REPLY是回复
    var type: Int = 0
    //写实记录数据
    var mData = java.util.ArrayList<RealRecordModel>()
    // Backing lists handed to the two adapters in initView; they are changed only by clear and
    // addAll followed by notifyDataSetChanged, never reassigned.
    var schoolActData = java.util.ArrayList<RealSchoolActBean>()
    //评论和回复的位置
    var comPos: Int = -1
    // comPos stays -1 until a comment or reply input has been opened, and the send button does
    // nothing while it is -1; replyPos indexes into that record's commentList and is read only for
    // replies.
    var replyPos: Int = -1
    //当前选中 学期
    var termId = ""
    //当前选中 班级
    var classId = ""

    // Values stored in type to tell the send button whether the text is a new comment on a record
    // or a reply to a comment; the initial 0 matches neither, so no request is made with it.
    companion object{
        private val COMMENT = 1011
        private val REPLY = 1010
    }

    // initView attaches the adapters and list listeners before net_class starts the class, then
    // term, then list chain of requests; onClick then wires the three selectors.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_record_stu)
        initView()
        net_class()
        onClick()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, before the class and term requests return, so
        // this first load can go out with empty classId and termId. The tab is identified by the
        // label text, which must match the names put into tabList. It starts again from the first
        // page, as a page loaded earlier would otherwise be appended a second time.
        pageIndex = 1
        if ("学校活动" == tv_select3.text.toString()) {
            net_school_activity_list()
        } else if ("写实记录" == tv_select3.text.toString()) {
            net_real_record_list()
        }
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("" + intent.getStringExtra("title"))
        // The right button opens the current user's own records, passing the id kept in SPTools
        // and the currently selected termId.
        setRightBtn(true, "我的", object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@RealRecordStuActivity, MyRealRecordStuActivity::class.java)
                intent.putExtra("stuId", SPTools.get(this@RealRecordStuActivity, "id", "").toString())
                intent.putExtra("termId", termId)
                startActivity(intent)
            }
        })

        tabList = java.util.ArrayList()
        val recordTab = SelectBean()
        val schoolActTab = SelectBean()
        recordTab.name = "写实记录"
        schoolActTab.name = "学校活动"
        tabList!!.add(recordTab)
        tabList!!.add(schoolActTab)

        adapter = RealRecordStuAdapter(this, mData)
        schoolActAdapter = SchoolActStuAdapter(this, schoolActData)
        lv.setAdapter(adapter)
        // BOTH allows pull-down to refresh and pull-up for the next page; net_real_record_list
        // narrows it to PULL_FROM_START once a short page shows there is no more data.
        lv.mode = PullToRefreshBase.Mode.BOTH
        lv.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<ListView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
                // The spinner is closed after 205 ms whether or not the request has returned; the
                // response callback also posts onRefreshComplete.
                lv.postDelayed({
                    lv.onRefreshComplete()
                }, 205)
                // Clearing mData here empties the list at once, before the new first page arrives;
                // net_real_record_list clears it again at pageIndex 1 anyway.
                pageIndex = 1
                mData.clear()
                adapter!!.notifyDataSetChanged()
                net_real_record_list()
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
                lv.postDelayed({
                    lv.onRefreshComplete()
                }, 205)

                // pageIndex is advanced before the request, so the response is appended to mData
                // instead of replacing it, as only pageIndex 1 clears.
                pageIndex++
                net_real_record_list()
            }
        })
        //点击头像，跳转我的写实记录
        adapter!!.setOnHeadClickListener(object : RealRecordStuAdapter.onHeadClickListener {
            override fun onHeadClickListener(pos: Int, view: View?) {
                val intent = Intent(this@RealRecordStuActivity, MyRealRecordStuActivity::class.java)
                // The record's stuId is passed on, so the page opens for that record's author
                // rather than for the current user.
                intent.putExtra("stuId", "" + mData[pos].stuId)
                intent.putExtra("termId", termId)
                startActivity(intent)
            }
        })
        //点赞
        adapter!!.setOnPraiseClickListener(object : RealRecordStuAdapter.onPraiseClickListener {
            // Praise, like the other item actions below, runs from the getData callback of
            // net_programIsCreatResult, so it happens when that call reports back, not directly on
            // the tap.
            override fun onPraiseClickListener(pos: Int, view: View?) {
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        net_praise(mData[pos].recordId)
                    }
                })
            }
        })
        //评论
        adapter!!.setOnCommentClickListener(object : RealRecordStuAdapter.onCommentClickListener {
            override fun onCommentClickListener(pos: Int) {
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        // The tap that opens the panel records which record is targeted; tapping
                        // again while the panel is visible closes it instead.
                        comPos = pos
                        type = COMMENT
                        if (ll_edit.visibility == View.VISIBLE) {
                            updateEditTextBodyVisible(View.GONE)
                        } else {
                            updateEditTextBodyVisible(View.VISIBLE)
                        }
                    }
                })
            }
        })
        sendIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Example: after a reply tap on comment 0 of item 2, comPos is 2, replyPos is 0
                // and type is REPLY, so sending posts criticismType "2" with that comment's rsId;
                // a comment tap instead posts "1" with the record's recordId.
                if (comPos != -1) {
                    if (type == COMMENT) {
                        net_programIsCreatResult("", object : NetTools.MyCallBack {
                            override fun getData(bean: BaseBean) {
                                // circleEt is read inside the callback, after the panel has been
                                // hidden below; hiding does not clear the text, and net_comment
                                // clears it after the server answers.
                                net_comment(mData[comPos].recordId, circleEt.text.toString(), "1")
                            }
                        })
                    } else if (type == REPLY) {
                        net_programIsCreatResult("", object : NetTools.MyCallBack {
                            override fun getData(bean: BaseBean) {
                                net_comment(mData[comPos].commentList[replyPos].rsId, circleEt.text.toString(), "2")
                            }
                        })

                    }
                    updateEditTextBodyVisible(View.GONE)
                }
            }
        })


        //删除
        adapter!!.setOnDeleteClickListener(object : RealRecordStuAdapter.onDeleteClickListener {
            override fun onDeleteClickListener(itemPos: Int, position: Int) {
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        // The comment is found through the record at itemPos and then the comment
                        // at position, and deleted by its rsId.
                        net_delete_comment(mData[itemPos].commentList[position].rsId)
                    }
                })
            }
        })
        //回复
        adapter!!.setOnReplyClickListener(object : RealRecordStuAdapter.onReplyClickListener {
            override fun onReplyClickListener(itemPos: Int, position: Int) {
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        comPos = itemPos
                        replyPos = position
                        type = REPLY
                        if (ll_edit.visibility == View.VISIBLE) {
                            updateEditTextBodyVisible(View.GONE)
                        } else {
                            updateEditTextBodyVisible(View.VISIBLE)
                        }
                    }
                })
            }
        })

        lv.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                when (scrollState) {
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> {
                        // Starting a touch scroll throws away any typed text and closes the panel;
                        // comPos, replyPos and type keep their values until the next comment or
                        // reply tap.
                        if (ll_edit.visibility == View.VISIBLE) {
                            circleEt.setText("")
                            ll_edit.visibility = View.GONE
                        }
                        // The keyboard is hidden on every touch scroll, even when the panel was
                        // already closed.
                        hideSoftInput()
                    }
                }
            }
        })

        //学校活动回复
        schoolActAdapter!!.setOnCommentClickListener(object : SchoolActStuAdapter.onCommentClickListener {
            override fun onCommentClickListener(pos: Int) {
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        // Comments on school activities open a separate screen keyed by actId
                        // rather than using the inline input panel.
                        val intent = Intent(this@RealRecordStuActivity, CommentTeaActivity::class.java)
                        intent.putExtra("actId", schoolActData[pos].actId)
                        startActivity(intent)
                    }
                })
            }
        })
        schoolActAdapter!!.setOnCommitFileClickListener(object : SchoolActStuAdapter.onCommitFileClickListener {
            override fun onCommitFileClickListener(pos: Int) {
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        // Submitting material for an activity likewise opens its own screen with
                        // the activity's actId.
                        val intent = Intent(this@RealRecordStuActivity, CommitMsgActivity::class.java)
                        intent.putExtra("actId", schoolActData[pos].actId)
                        startActivity(intent)
                    }
                })
            }
        })
    }

    // Shows or hides the input row and moves the keyboard with it: VISIBLE focuses circleEt and
    // opens the keyboard, GONE closes it, and any other value such as INVISIBLE only changes the
    // visibility.
    fun updateEditTextBodyVisible(visibility: Int) {
        ll_edit.visibility = visibility
        if (visibility == View.VISIBLE) {
            circleEt.requestFocus()
            //弹出键盘
            CommonUtils.showSoftInput(circleEt.context, circleEt)
        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(circleEt.context, circleEt)
        }

    }

    //年级班级
    private fun net_class() {
        // getBean with 1 parses the class list; the first entry's other2 becomes the label and
        // other1 becomes classId. A null or empty list ends the chain here, so no term or list
        // request follows.
        net_get_stu_grade_class(object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                classList = getBean(bean.data, 1)
                if (null != classList) {
                    if (classList!!.size > 0) {
                        tv_select1.text = classList!!.get(0).other2
                        classId = classList!!.get(0).other1
                        net_term()
                    }
                }
            }
        })
    }

    //学期
    fun net_term() {
        // The term request sends no parameters; it is called again after a class change, which
        // puts termId back to the first returned term and reloads the list.
        val map = HashMap<String, String>()
        NetTools.net(map, Urls().real_record_term_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                termList = getBean(bean.data, 2)
                if (null != termList) {
                    if (termList!!.size > 0) {
                        tv_select2.text = termList!!.get(0).other2
                        termId = termList!!.get(0).other1
                        // Page one is requested for the tab named by tv_select3, so a term change
                        // never appends to rows from another term.
                        pageIndex = 1
                        if ("写实记录" == tv_select3.text.toString()) {
                            net_real_record_list()
                        } else if ("学校活动" == tv_select3.text.toString()) {
                            net_school_activity_list()
                        }
                    }
                }
            }

        })


    }

    //写实记录列表
    fun net_real_record_list() {
        // The mode is set to BOTH on every request and narrowed again in the callback when the
        // page comes back short.
        lv.mode = PullToRefreshBase.Mode.BOTH
        val map = HashMap<String, String>()
        map.put("classId", classId)
        map.put("termId", termId)
        map.put("pageIndex", pageIndex.toString())
        map.put("pageSize", pageSize.toString())
        NetTools.net(map, Urls().real_record_getRecords, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "real_record_getRecords = " + bean.data!!)
                val realRecordTeaBean = Gson().fromJson(bean.data, RealRecordTeaBean::class.java) as RealRecordTeaBean

                if (pageIndex == 1) {
                    mData.clear()
                }
                // A null content or one shorter than pageSize marks the last page: with a page
                // size of 10 and 7 items returned, only pull-down stays enabled, so pulling up no
                // longer requests another page.
                if (realRecordTeaBean.content == null || realRecordTeaBean.content.size < pageSize) {
                    lv.mode = PullToRefreshBase.Mode.PULL_FROM_START
                } else {
                    lv.mode = PullToRefreshBase.Mode.BOTH
                }
                lv.post {
                    lv.onRefreshComplete()
                }
                // DataUtils.CreateRealRecordBean turns the response bean into RealRecordModel
                // rows, which are appended after any earlier pages.
                mData.addAll(DataUtils.CreateRealRecordBean(realRecordTeaBean))
                adapter!!.notifyDataSetChanged()
                // setListToastView receives the total row count, not the size of this page,
                // together with the empty-state text and icon.
                setListToastView(mData.size,"暂无数据",R.mipmap.ic_no_data)
            }
        })
    }

    //学校活动列表
    fun net_school_activity_list() {
        // The activity list is fetched in one request with no paging parameters, and pulling is
        // disabled while it is shown.
        lv.mode = PullToRefreshBase.Mode.DISABLED
        val map = HashMap<String, String>()
        map.put("termId", termId)
        map.put("classId", classId)
        NetTools.net(map, Urls().real_record_school_activity, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "net_school_activity_list = " + bean.data)
                // This local type holds the generic ArrayList<RealSchoolActBean> type for Gson and
                // shadows the comment or reply type field inside this callback.
                val type = object : TypeToken<java.util.ArrayList<RealSchoolActBean>>() {

                }.type
                val list: kotlin.collections.ArrayList<RealSchoolActBean>? = Gson().fromJson(bean.data, type)

                // Each caller here sets pageIndex to 1 before calling, so a new response replaces
                // the previous list.
                if (pageIndex == 1) {
                    schoolActData.clear()
                }
                // A null parse result, such as a JSON null, shows the empty-state view and adds
                // nothing to schoolActData.
                if (null == list) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(list.size, "暂无数据", R.mipmap.ic_no_data)
                    schoolActData.addAll(list)
                }
                schoolActAdapter!!.notifyDataSetChanged()
            }
        })
    }

    //点赞
    fun net_praise(rsrId: String) {
        val map = HashMap<String, String>()
        map.put("rsrId", rsrId)
        // The record's recordId arrives as rsrId and is sent under that key.
        NetTools.net(map, Urls().real_record_praise_record, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // After praising, the record list is reloaded from the first page so counts come
                // from the server.
                pageIndex = 1
                net_real_record_list()
            }
        })
    }

    //评论
    fun net_comment(criticismId: String, criticismContent: String, criticismType: String) {
        val map = HashMap<String, String>()
        map.put("criticismId", criticismId)
        map.put("criticismContent", criticismContent)
        map.put("criticismType", criticismType)
        NetTools.net(map, Urls().real_record_send_comment, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // The typed text is cleared and page one is reloaded, so the new comment or reply
                // appears from the server's data.
                circleEt.setText("")
                pageIndex = 1
                net_real_record_list()
            }
        })
    }

    //删除评论
    fun net_delete_comment(rsrcId: String) {
        val map = HashMap<String, String>()
        map.put("rsrcId", rsrcId)
        NetTools.net(map, Urls().real_record_delete_comment, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // A code of "0" is treated as success and reloads page one; any other code shows
                // the server's msg as a toast and leaves the list as it is.
                if ("0" == bean.code) {
                    circleEt.setText("")
                    pageIndex = 1
                    net_real_record_list()
                } else {
                    Toast.makeText(this@RealRecordStuActivity, bean.msg!!, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun onClick() {
        //拦截输入框区域的点击
        ll_edit.setOnClickListener { }
        //年级班级
        ll_select1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The three selectors share gridView and popupWindow; each opening replaces the
                // adapter and item-click listener, so the handler that runs belongs to the picker
                // opened last.
                selectAdapter = SelectAdapter(this@RealRecordStuActivity, classList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // Picker entries are read through name and id, while the first load in
                        // net_class uses other2 and other1.
                        tv_select1.text = classList!!.get(position).name
                        classId = classList!!.get(position).id
                        popupWindow!!.dismiss()
                        //切换班级，刷新学期
                        net_term()
                    }
                })
                showPopupWindow(ll_select1, view_shadow2, tv_select1)
            }
        })

        //学期
        ll_select2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectAdapter = SelectAdapter(this@RealRecordStuActivity, termList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tv_select2.text = termList!!.get(position).name
                        termId = termList!!.get(position).id
                        popupWindow!!.dismiss()
                        // A term change reloads the current tab from the first page without
                        // fetching the classes again.
                        pageIndex = 1
                        if ("写实记录" == tv_select3.text.toString()) {
                            net_real_record_list()
                        } else if ("学校活动" == tv_select3.text.toString()) {
                            net_school_activity_list()
                        }
                    }
                })
                showPopupWindow(ll_select2, view_shadow2, tv_select2)
            }
        })

        //写实记录和学校活动切换
        ll_select3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectAdapter = SelectAdapter(this@RealRecordStuActivity, tabList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // The label set here is what onResume, net_term and the term picker later
                        // compare against to decide which list to load.
                        tv_select3.text = tabList!!.get(position).name
                        popupWindow!!.dismiss()
                        pageIndex = 1
                        if ("写实记录" == tabList!!.get(position).name) {
                            lv.mode = PullToRefreshBase.Mode.BOTH
                            // Swapping the adapter on lv switches the visible list; the school
                            // activity tab disables pulling because its request has no paging.
                            lv.setAdapter(adapter)
                            net_real_record_list()
                        } else if ("学校活动" == tabList!!.get(position).name) {
                            lv.mode = PullToRefreshBase.Mode.DISABLED
                            lv.setAdapter(schoolActAdapter)
                            net_school_activity_list()
                        }
                    }
                })
                showPopupWindow(ll_select3, view_shadow, tv_select3)
            }
        })

    }
}
