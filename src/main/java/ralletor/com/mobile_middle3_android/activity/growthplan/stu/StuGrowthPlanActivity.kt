/*
 * Shows the signed-in student's growth plan for a chosen status, with its goals in an expandable
 * list and a comment thread in a footer below it. The current plan is held in `bean`, and every
 * successful change reloads it. Each reload goes through net_growth_plan_plans into setData, which
 * rebuilds both adapters. Deleting, evaluating, commenting and creating a plan all first pass
 * through net_programIsCreatResult, and the real request runs only inside its callback. Evaluation
 * choices come from mapList, which net_growth_plan_eval_status fills asynchronously, so the choice
 * dialog lists nothing until that response arrives.
 */
package ralletor.com.mobile_middle3_android.activity.growthplan.stu

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.MenuAdapter
import ralletor.com.mobile_middle3_android.adapter.StuCommentsAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.StuGrowthPlanDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.GrowthPlanDetailBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.tools.ScreenTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.ListViewPopupWindow
import ralletor.com.mobile_middle3_android.view.NoScrollListView

import kotlinx.android.synthetic.main.activity_stu_growth_plan.*
import org.jetbrains.anko.toast
import org.json.JSONArray

/**
 * description：学生成长计划
 */
class StuGrowthPlanActivity : BaseActivity(), View.OnClickListener {
    private var adapter: StuGrowthPlanDetailAdapter? = null
    /**
     * Latest plan from the server, replaced on every reload; callbacks reach it through
     * this@StuGrowthPlanActivity because their own `bean` parameter shadows it.
     */
    var bean: GrowthPlanDetailBean? = null
    private var header: View? = null
    private var iv_right: ImageView? = null
    /**
     * Status filter options; the default comes from initView, and onClick reuses the list for the
     * picker.
     */
    private var list1: ArrayList<SelectBean>? = null
    private var listView_growth_plan: NoScrollListView? = null
    private var mMenuAdapter: MenuAdapter? = null
    private var mPopupWindow: ListViewPopupWindow? = null
    private var myCommentsAdapter: StuCommentsAdapter? = null
    private var selectAdapter: SelectAdapter? = null
    private var mMenuItems = ArrayList<String>()
    private var title = ""
    /**
     * Status sent with each plan request; it stays empty until the first status list arrives.
     */
    private var stateId = ""
    /**
     * Target of the next comment: empty means a top-level comment, otherwise the id of the review
     * being replied to.
     */
    private var reviewId = ""
    /**
     * Evaluation states as stateId/stateName pairs, in server order; a dialog index maps straight
     * into this list.
     */
    private var mapList = ArrayList<Map<String, String>>()
    /**
     * The evaluation states are requested before initView starts the status-list request; both
     * answer asynchronously and in any order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stu_growth_plan)
        setLeftBtn(true)
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null reference.
        title = "" + intent.getStringExtra("title")
        setTextTitle(title)
        net_growth_plan_eval_status()
        initView()
    }

    /**
     * Runs after onCreate and on every return to this screen, such as from AddNewPlanActivity, so
     * the plan is fetched again each time.
     */
    override fun onResume() {
        super.onResume()
        net_growth_plan_plans()
    }

    /**
     * Fetches the status filter options, wires the "more" button to the menu popup, and builds
     * that popup.
     */
    private fun initView() {
        NetTools.net(
            Urls().growth_plan_eval_state,
            this,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    Log.e("zj", "growth_plan_eval_state = " + bean.data)
                    list1 = getBean(
                        bean.data, 16
                    )
                    // Only the first option becomes the default: its other2 is the label and its
                    // other1 the status id, followed by one more plan reload.
                    if (list1 != null && list1!!.size > 0) {
                        tv_select1.text = list1!![0].other2
                        stateId = list1!![0].other1
                        net_growth_plan_plans()
                    }
                }
            })
        iv_right = findViewById<ImageView>(R.id.iv_right)
        // The `!!` holds because initPopWindow runs right after this in the same method, before
        // any tap can reach the listener.
        setRightButton(
            true,
            R.mipmap.ic_btn_more,
            View.OnClickListener { mPopupWindow!!.show(iv_right, 0, 0, false) })
        initPopWindow()
    }

    /**
     * Rebuilds the goal list and the comment footer from `bean` on each reload, so adapters and
     * listeners always point at the newest data.
     */
    private fun setData() {
        adapter = StuGrowthPlanDetailAdapter(
            this, bean!!.goals,
            object : StuGrowthPlanDetailAdapter.OnEvaluateClick {
                //评价
                override fun setOnEvaluate(groupPosition: Int, childPosition: Int) {
                    // Dialog labels are the state names in mapList order, so the tapped index
                    // picks the same mapList entry later.
                    var array = Array(mapList.size) { "" }
                    for (i in 0 until mapList.size) {
                        array[i] = mapList[i]["stateName"]!!
                    }
                    // Picking a state hands its index and the goal's group/child position to
                    // net_growth_plan_plans_dialog_evaluate.
                    val builder = AlertDialog.Builder(this@StuGrowthPlanActivity)
                    // 设置列表显示，注意设置了列表显示就不要设置builder.setMessage()了，否则列表不起作用。
                    builder.setItems(array) { di, index ->
                        net_growth_plan_plans_dialog_evaluate(index, groupPosition, childPosition)
                    }
                    builder.show()
                }
            },
            object : StuGrowthPlanDetailAdapter.OnDeleteClick {
                //删除
                override fun setOnDelete(groupPosition: Int, childPosition: Int) {
                    // Confirmation before deleting a goal item; the cancel action sits in the
                    // positive slot and the confirm action in the negative slot.
                    val builder = CustomDialog.Builder(this@StuGrowthPlanActivity)
                    builder.setCancel(true)
                    builder.setMessage("是否确认删除?")
                    builder.setTitle("提示")
                    builder.setPositiveButton("取消",
                        DialogInterface.OnClickListener { di, i -> di.dismiss() },
                        R.drawable.background_btn)
                    builder.setNegativeButton("确定",
                        DialogInterface.OnClickListener { di, i ->
                            di.dismiss()
                            net_programIsCreatResult("", object : NetTools.MyCallBack {
                                override fun getData(bean: BaseBean) {
                                    // Sends the tapped goal item's planGoalId, looked up in the
                                    // current `bean` by group and child position.
                                    net_growth_plan_delete_plan(
                                        this@StuGrowthPlanActivity.bean!!.goals!![groupPosition].items[childPosition].planGoalId
                                    )
                                }
                            })
                        },
                        R.drawable.background_btn)
                    builder.create().show()
                }
            })
        expandableListView.setAdapter(adapter)
        // Expands every group, so all goal items are visible right after loading.
        for (i in 0 until bean!!.goals!!.size) {
            expandableListView.expandGroup(i)
        }
        // setData runs on every reload, so the old footer is removed first; otherwise each reload
        // would stack another one under the list.
        if (header != null) {
            expandableListView.removeFooterView(header)
        }
        header = layoutInflater.inflate(R.layout.layout_growth_header, expandableListView, false)
        expandableListView.addFooterView(header)

        // The comment icon switches the input back to a new top-level comment and toggles the soft
        // keyboard.
        header!!.findViewById<ImageView>(R.id.img_comment).setOnClickListener {
            reviewId = ""
            et_reviewContent.setText("")
            et_reviewContent.setHint("您的评论...")
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                0,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }

        // The "no data" text appears only when the plan has no reviews.
        if (bean != null && bean!!.reviews != null && bean!!.reviews.size > 0) {
            header!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        } else {
            header!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
        }

        listView_growth_plan = findViewById(R.id.listView_growth_plan)
        myCommentsAdapter = StuCommentsAdapter(bean!!.reviews, this@StuGrowthPlanActivity, "now")
        listView_growth_plan!!.adapter = myCommentsAdapter

        // A null reviewId makes the delete tap do nothing.
        myCommentsAdapter!!.setOnDelete(object : StuCommentsAdapter.OnDeleteClick {
            override fun setOnDelete(reviewId: String?, parentId: String, position: Int) {
                if (reviewId != null) {
                    val builder = CustomDialog.Builder(this@StuGrowthPlanActivity)
                    builder.setCancel(true)
                    builder.setMessage("是否确认删除?")
                    builder.setTitle("提示")
                    builder.setPositiveButton("取消",
                        DialogInterface.OnClickListener { di, i -> di.dismiss() },
                        R.drawable.background_btn)
                    builder.setNegativeButton("确定",
                        DialogInterface.OnClickListener { di, i ->
                            di.dismiss()
                            net_programIsCreatResult("", object : NetTools.MyCallBack {
                                override fun getData(bean: BaseBean) {
                                    // Passes the review object at the tapped position, so the
                                    // success callback can remove that exact instance from the
                                    // list.
                                    net_growth_plan_delete_comment(
                                        reviewId, parentId, this@StuGrowthPlanActivity.bean!!.reviews[position]
                                    )
                                }
                            })
                        },
                        R.drawable.background_btn)
                    builder.create().show()
                }
            }
        })
        // A reply stores the target review's id in reviewId, focuses the input, opens the keyboard
        // and names the reviewer in the hint.
        myCommentsAdapter!!.setOnReply(object : StuCommentsAdapter.OnReplyClick {
            override fun setOnReply(s: String?, i: Int) {
                if (s != null) {
                    et_reviewContent.requestFocus()
                    et_reviewContent.setFocusable(true)
                    et_reviewContent.setFocusableInTouchMode(true)
                    et_reviewContent.requestFocus()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                        0,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                    reviewId = s
                    et_reviewContent.setHint(" 回复:" + bean!!.reviews[i].reviewerName)
                }
            }
        })
    }

    /**
     * Evaluates one goal item with the state at index `which` in mapList; the two positions locate
     * the item in bean.goals.
     */
    private fun net_growth_plan_plans_dialog_evaluate(
        which: Int,
        position1: Int,
        position2: Int
    ) {
        net_programIsCreatResult("", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // Choosing COMPLETED asks for confirmation first, since the dialog text says this
                // state cannot be changed afterwards; any other state is sent at once.
                if ("COMPLETED" == mapList[which]["stateId"]) {
                    val builder = CustomDialog.Builder(this@StuGrowthPlanActivity)
                    builder.setCancel(true)
                    builder.setMessage("评价状态选择完成之后不允许修改，您确定完成了吗？")
                    builder.setTitle("提示")
                    builder.setPositiveButton("取消", DialogInterface.OnClickListener { di, i -> di.dismiss() }, R.drawable.background_btn)
                    builder.setNegativeButton("确定",
                        DialogInterface.OnClickListener { di, i ->
                            di.dismiss()
                            net_growth_plan_evaluate(
                                "" + this@StuGrowthPlanActivity.bean!!.goals!![position1].items[position2].planGoalId,
                                mapList[which]["stateId"]!!
                            )
                        },
                        R.drawable.background_btn)
                    builder.create().show()
                } else {
                    net_growth_plan_evaluate(
                        "" + this@StuGrowthPlanActivity.bean!!.goals!![position1].items[position2].planGoalId,
                        mapList[which]["stateId"]!!
                    )
                }
            }
        })
    }

    /**
     * Builds the "more" menu: a popup 150dp wide and 300dp tall, with two entries that are told
     * apart by their text.
     */
    private fun initPopWindow() {
        var w = ScreenTools.dip2px(this@StuGrowthPlanActivity, 150f)
        mMenuItems.clear()
        var h = ScreenTools.dpToPx(this, 300f)
        mMenuItems.add("制定计划")
        mMenuItems.add("历史记录")
        mMenuAdapter = MenuAdapter(mMenuItems, this@StuGrowthPlanActivity)
        // "制定计划" opens AddNewPlanActivity only after the net_programIsCreatResult callback, while
        // "历史记录" opens the history screen at once; both pass the screen title.
        mPopupWindow = ListViewPopupWindow.newInstance(this, R.layout.pop_win_menu, w, h, false,
            mMenuAdapter,
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (mMenuItems[position] == "制定计划") {
                    net_programIsCreatResult("", object : NetTools.MyCallBack {
                        override fun getData(bean: BaseBean) {
                            var intent = Intent(
                                this@StuGrowthPlanActivity,
                                AddNewPlanActivity::class.java
                            )
                            intent.putExtra("title", title)
                            startActivity(intent)
                        }
                    })
                } else if (mMenuItems[position] == "历史记录") {
                    var intent = Intent(
                        this@StuGrowthPlanActivity,
                        StuGrowthPlanHisActivity::class.java
                    )
                    intent.putExtra("title", title)
                    startActivity(intent)
                }

                // The popup is dismissed after any item, including before the plan-creation
                // callback returns.
                mPopupWindow!!.dismiss()
            }
        )
        mMenuAdapter!!.notifyDataSetChanged()
    }

    /**
     * Handles the status picker and the send button; any other view id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            ll_select1.id -> {
                selectAdapter = SelectAdapter(this, list1)
                gridView!!.adapter = selectAdapter
                gridView!!.setNumColumns(1)
                gridView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // A picked option sets the label from `name` and the filter from `id`,
                        // then reloads the plan and closes the picker.
                        tv_select1.text = list1!![position].name
                        stateId = list1!![position].id
                        net_growth_plan_plans()
                        popupWindow!!.dismiss()
                    }
                })
                showPopupWindow(view, view_shadow, tv_select1)
            }
            btn_send.id -> {
                // An empty input stops here with a toast, so no request is made.
                if ("" == et_reviewContent.text.toString()) {
                    toast("请填写评论内容")
                    return
                }
                // The comment is sent with the current reviewId, making it either a top-level
                // comment or a reply.
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        net_growth_plan_add_comment(reviewId)

                    }
                })
            }
        }
    }

    /**
     * Requests the plan for the current status filter and the student id saved under "id"; a
     * successful parse always rebuilds the screen through setData.
     */
    private fun net_growth_plan_plans() {
        var map = HashMap<String, String>()
        map.put("status", stateId)
        map.put("studentId", "" + SPTools.get(this@StuGrowthPlanActivity, "id", ""))
        NetTools.net(map,
            Urls().growth_plan_plans,
            this@StuGrowthPlanActivity,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    Log.e("zj", "growth_plan_plans = " + bean.data)
                    this@StuGrowthPlanActivity.bean = Gson().fromJson(
                        bean.data,
                        GrowthPlanDetailBean::class.java
                    )
                    // A body that parses to null leaves the screen as it was.
                    if (this@StuGrowthPlanActivity.bean != null) {
                        setData()
                    }
                }
            })
    }

    /**
     * Deletes one review on the server, then updates the local list without a full reload.
     */
    fun net_growth_plan_delete_comment(
        reviewId: String, parentId: String,
        reviewBean: GrowthPlanDetailBean.Review
    ) {
        var map = HashMap<String, String>()
        map.put("reviewId", reviewId)
        NetTools.net(map,
            Urls().growth_plan_delete_comment,
            this@StuGrowthPlanActivity,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    this@StuGrowthPlanActivity.toast("" + bean.msg)
                    // Removes the same object that was passed in, not an element looked up by
                    // index, since positions may have changed.
                    this@StuGrowthPlanActivity.bean!!.reviews.remove(reviewBean)

                    var i = 0
                    // The parent of the deleted review gets its replied and reviewed flags set
                    // back to "false"; for a top-level review no entry is likely to match
                    // parentId.
                    while (i < this@StuGrowthPlanActivity.bean!!.reviews.size) {
                        if (this@StuGrowthPlanActivity.bean!!.reviews[i].reviewId == parentId) {
                            this@StuGrowthPlanActivity.bean!!.reviews[i].setIsReplied("false")
                            this@StuGrowthPlanActivity.bean!!.reviews[i].setIsReview("false")
                        }
                        i++
                    }
                    myCommentsAdapter!!.notifyDataSetChanged()
                }
            })
    }

    /**
     * Posts the input text for the current plan; reviewId decides whether the server treats it as
     * a reply.
     */
    private fun net_growth_plan_add_comment(reviewId: String) {
        var map = HashMap<String, String>()
        map.put("planId", bean!!.planId)
        map.put("reviewContent", et_reviewContent.text.toString())
        map.put("reviewId", reviewId)
        NetTools.net(map,
            Urls().growth_plan_add_comment,
            this@StuGrowthPlanActivity,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    this@StuGrowthPlanActivity.toast("" + bean.msg)
                    // The reply target is reset on any answer, so the next send is a top-level
                    // comment unless another reply is chosen.
                    this@StuGrowthPlanActivity.reviewId = ""
                    Log.e("zj", "growth_plan_add_comment = " + bean.data)
                    if (bean.data != null) {
                        var review = Gson().fromJson(bean.data, GrowthPlanDetailBean.Review::class.java)
                        // The new review is parsed from the response and put at the top, matching
                        // a newest-first display.
                        this@StuGrowthPlanActivity.bean!!.reviews.add(0, review)

                        var i = 0
                        // Marks the replied-to review as replied; this uses the reviewId
                        // parameter, since the field was already cleared above.
                        while (i < this@StuGrowthPlanActivity.bean!!.reviews.size) {
                            if (this@StuGrowthPlanActivity.bean!!.reviews!![i].reviewId == reviewId) {
                                this@StuGrowthPlanActivity.bean!!.reviews!![i].setIsReplied("true")
                            }
                            i++
                        }
                        myCommentsAdapter!!.notifyDataSetChanged()
                        et_reviewContent.setText("")
                        et_reviewContent.setHint("您的评论...")
                    }
                }
            })
    }

    /**
     * Rebuilds mapList from a JSON array of objects holding stateId and stateName; clearing it
     * first stops repeated calls from adding duplicates.
     */
    private fun net_growth_plan_eval_status() {
        NetTools.net(
            Urls().growth_plan_eval_status,
            this@StuGrowthPlanActivity,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    mapList.clear()
                    val array = JSONArray(bean.data)
                    var map: HashMap<String, String>
                    for (i in 0 until array.length()) {
                        map = HashMap<String, String>()
                        // optString returns an empty string for a missing key, so each map always
                        // holds both keys.
                        val stateId = array.getJSONObject(i).optString("stateId")
                        map.put("stateId", stateId)
                        val stateName = array.getJSONObject(i).optString("stateName")
                        map.put("stateName", stateName)
                        mapList.add(map)
                    }

                }
            })
    }

    /**
     * Deletes by the given id, shows the server message, then reloads the plan so the list matches
     * the server.
     */
    fun net_growth_plan_delete_plan(planId: String) {
        var map = HashMap<String, String>()
        map.put("planId", planId)
        NetTools.net(map,
            Urls().growth_plan_delete_plan,
            this@StuGrowthPlanActivity,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    this@StuGrowthPlanActivity.toast(bean.msg!!)
                    net_growth_plan_plans()
                }
            })

    }

    /**
     * Sends the chosen state for one goal item, then reloads the plan to show the new state.
     */
    fun net_growth_plan_evaluate(planGoalId: String, status: String) {
        var map = HashMap<String, String>()
        map.put("planGoalId", planGoalId)
        map.put("status", status)
        NetTools.net(map,
            Urls().growth_plan_evaluate,
            this@StuGrowthPlanActivity,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    this@StuGrowthPlanActivity.toast(bean.msg!!)
                    net_growth_plan_plans()
                }
            })

    }

}
