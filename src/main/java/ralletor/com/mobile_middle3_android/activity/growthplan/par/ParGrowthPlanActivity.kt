/*
 * Shows a student's growth plan for a chosen evaluation state and lets the user read, post, reply
 * to and delete comments on it. Loading runs as a chain: onCreate calls initView, whose state-list
 * response picks the first state and calls net_growth_plan_plans, whose plan response calls
 * setData to rebuild the goal list and the comment footer. Picking another state from the popup in
 * onClick reruns net_growth_plan_plans. The callbacks share the fields bean, stateId and reviewId,
 * and reviewId holds the id of the comment being answered, set by Reply and cleared by the
 * footer's comment icon and by each post response.
 */
package ralletor.com.mobile_middle3_android.activity.growthplan.par

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.MyCommentsAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.TeaGrowthPlanDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.GrowthPlanDetailBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.NoScrollListView

import org.jetbrains.anko.toast

/**
 * 成长计划
 */

class ParGrowthPlanActivity : BaseActivity(), View.OnClickListener {

    /**
     * Comment area added as a footer of the expandable list; kept so the next setData can remove
     * it before adding a fresh one.
     */
    private var header: View? = null
    private var listView_growth_plan: NoScrollListView? = null
    var bean: GrowthPlanDetailBean? = null
    private var adapter: TeaGrowthPlanDetailAdapter? = null
    private var title = ""
    /**
     * Evaluation states for the selector popup; filled by initView and read when an option is
     * picked.
     */
    private var list1: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null
    /**
     * Status sent with the plan request; set from the first state on load and from the picked
     * option afterwards.
     */
    private var stateId = ""
    private var myCommentsAdapter: MyCommentsAdapter? = null
    /**
     * Id of the comment being replied to; cleared when the next post should be a top-level
     * comment.
     */
    private var reviewId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_growth_plan)
        setLeftBtn(true)
        // getStringExtra can return null, and the string template turns that into the text null
        // instead of failing; the same title is passed on to the history screen.
        title = "${intent.getStringExtra("title")}"
        setTextTitle(title)
        setRightBtn(true, "历史记录") {
            val intent = Intent(this, ParGrowthPlanHisActivity::class.java)
            intent.putExtra("title", title)
            startActivity(intent)
        }

        initView()

    }

    private fun initView() {
        /**
         * 评价状态列表
         */
        NetTools.net(Urls().growth_plan_eval_state, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "growth_plan_eval_state = " + bean.data)
                list1 = getBean(bean.data, 16)
                // With no states returned the plan is never requested, so the screen stays empty;
                // otherwise the first state becomes the default filter and starts the plan load.
                if (list1 != null && list1!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1).text = list1!![0].other2
                    stateId = list1!![0].other1
                    net_growth_plan_plans()
                }
            }
        })
    }

    /**
     * 成长计划详情
     */
    private fun net_growth_plan_plans() {
        val map = HashMap<String, String>()

        map["status"] = stateId
        map["studentId"] = "${SPTools.get(this, "stuId", "")}"

        NetTools.net(map, Urls().growth_plan_plans, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "growth_plan_plans = " + bean.data)
                // Only a plan that parses to a non-null bean reaches setData, which dereferences
                // bean throughout.
                this@ParGrowthPlanActivity.bean = Gson().fromJson(bean.data, GrowthPlanDetailBean::class.java)
                if (this@ParGrowthPlanActivity.bean != null) {
                    setData()
                }

            }
        })

    }

    private fun setData() {
        adapter = TeaGrowthPlanDetailAdapter(this, bean!!.goals)

        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(adapter)

        // Every group is expanded after the adapter is set; for three goals the loop runs i = 0,
        // 1, 2.
        val size = bean!!.goals!!.size
        for (i in 0..(size - 1)) {
            findViewById<ExpandableListView>(R.id.expandableListView).expandGroup(i);//i就是你需要默认展开的group的position
        }

        // setData runs again each time the state filter changes, so the old footer is removed
        // first; without this the comment area would be stacked once per reload.
        if (header != null) {
            findViewById<ExpandableListView>(R.id.expandableListView).removeFooterView(header)
        }

        header = layoutInflater.inflate(R.layout.layout_growth_header, findViewById<ExpandableListView>(R.id.expandableListView), false)
        // The comment icon switches the input back to a top-level comment by clearing reviewId,
        // the text and the reply hint, then toggles the soft keyboard.
        header!!.findViewById<ImageView>(R.id.img_comment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                reviewId = ""
                findViewById<EditText>(R.id.et_reviewContent).setText("")
                findViewById<EditText>(R.id.et_reviewContent).setHint("您的评论...")
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        })
        // The footer's no-data label shows when the plan has no reviews, whether the list is null
        // or empty.
        if (bean!!.reviews != null && bean!!.reviews.size > 0) {
            header!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        } else {
            header!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
        }
        findViewById<ExpandableListView>(R.id.expandableListView).addFooterView(header)

        listView_growth_plan = findViewById<NoScrollListView>(R.id.listView_growth_plan)
        // Returning true consumes group clicks, so the expanded goals cannot be collapsed by
        // tapping them.
        findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupClickListener { _, _, _, _ -> true }
        myCommentsAdapter = MyCommentsAdapter(bean!!.reviews, this, "now")
        listView_growth_plan!!.adapter = myCommentsAdapter

        // Delete asks for confirmation first; the positive button is labelled cancel and only
        // dismisses, while the negative button, labelled confirm, carries out the delete.
        myCommentsAdapter!!.setOnDelete(object : MyCommentsAdapter.OnDeleteClick {
            override fun setOnDelete(reviewId: String?, parentId: String?, position: Int) {
                if (reviewId != null) {
                    val b = CustomDialog.Builder(this@ParGrowthPlanActivity)
                    b.setCancel(true)
                    b.setMessage("是否确认删除?")
                    b.setTitle("提示")

                    b.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    }, R.drawable.background_btn)

                    b.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        // Deletes the review at position, passing parentId so the review it
                        // answered can lose its replied mark once it is gone.
                        net_growth_plan_delete_comment(reviewId, parentId!!, bean!!.reviews[position])
                    }, R.drawable.background_btn)
                    b.create().show()
                }
            }
        })

        // Reply puts focus in the input, opens the keyboard and stores the chosen comment's id in
        // reviewId, so the next send answers it; the hint names the author of the comment at
        // position p.
        myCommentsAdapter!!.setOnReply(object : MyCommentsAdapter.OnReplyClick {
            override fun setOnReply(s: String?, p: Int) {
                if (s != null) {
                    //回复
                    findViewById<EditText>(R.id.et_reviewContent).requestFocus()
                    findViewById<EditText>(R.id.et_reviewContent).isFocusable = true
                    findViewById<EditText>(R.id.et_reviewContent).isFocusableInTouchMode = true
                    findViewById<EditText>(R.id.et_reviewContent).requestFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                    reviewId = s
                    findViewById<EditText>(R.id.et_reviewContent).setHint(" 回复:${bean!!.reviews[p].reviewerName}")

                }
            }
        })


    }

    /**
     * 添加评论
     */
    private fun net_growth_plan_add_comment(s: String) {
        val map = HashMap<String, String>()
        map["planId"] = bean!!.planId
        map["reviewContent"] = findViewById<EditText>(R.id.et_reviewContent).text.toString()
        // s is the parent comment id for a reply, or reviewId's cleared value for a top-level
        // comment.
        map["reviewId"] = s

        NetTools.net(map, Urls().growth_plan_add_comment, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                toast("${bean.msg}")
                // reviewId is cleared as soon as a response arrives, so the following send is
                // top-level unless Reply is pressed again.
                reviewId = ""
                if (bean.data != null) {
                    Log.e("zj", " = " + bean.data)

                    val reviewBean = Gson().fromJson(bean.data, GrowthPlanDetailBean.Review::class.java)


                    if (reviewBean != null) {
                        // The new review goes in at index 0 so it shows at the top, then the
                        // comment it answers, found by id s, is marked replied before the list is
                        // redrawn.
                        this@ParGrowthPlanActivity.bean!!.reviews.add(0,reviewBean)

                        for (i in 0..this@ParGrowthPlanActivity.bean!!.reviews.size - 1) {
                            if (this@ParGrowthPlanActivity.bean!!.reviews[i].reviewId == s) {
                                this@ParGrowthPlanActivity.bean!!.reviews[i].setIsReplied("true")
                            }
                        }
                        myCommentsAdapter!!.notifyDataSetChanged()
                        // Input text and hint are reset only when a review was returned and
                        // parsed; otherwise the typed text stays in the field.
                        findViewById<EditText>(R.id.et_reviewContent).setText("")
                        findViewById<EditText>(R.id.et_reviewContent).setHint("您的评论...")
                    }
                }
            }
        })
    }

    /**
     * 删除评论
     */
    fun net_growth_plan_delete_comment(reviewId: String,
                                       parentId: String,
                                       reviewBean: GrowthPlanDetailBean.Review) {
        val map = HashMap<String, String>()
        map["reviewId"] = reviewId

        NetTools.net(map, Urls().growth_plan_delete_comment, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                toast("${bean.msg}")
                // Removes the object taken when the user confirmed rather than an index, so a
                // review inserted at the top in the meantime does not shift the target.
                this@ParGrowthPlanActivity.bean!!.reviews.remove(reviewBean)

                // The review whose id equals parentId is reset to not replied and not reviewed,
                // since its reply no longer exists.
                for (i in 0..this@ParGrowthPlanActivity.bean!!.reviews.size - 1) {
                    if (this@ParGrowthPlanActivity.bean!!.reviews[i].reviewId == parentId) {
                        this@ParGrowthPlanActivity.bean!!.reviews[i].setIsReplied("false")
                        this@ParGrowthPlanActivity.bean!!.reviews[i].setIsReview("false")
                    }
                }
                myCommentsAdapter!!.notifyDataSetChanged()
            }
        })
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Branches compare against view ids looked up at click time, so only the selector row
            // and the send button are handled.
            findViewById<LinearLayout>(R.id.ll_select1).id -> {
                // The popup lists list1 in one column; picking row i shows its name, makes its id
                // the new status, closes the popup and reloads the plan, which rebuilds the list
                // through setData.
                selectAdapter = SelectAdapter(this, list1)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                    findViewById<TextView>(R.id.tv_select1).text = list1!![i].name
                    stateId = list1!![i].id
                    getPopupWindow()!!.dismiss()
                    net_growth_plan_plans()
                }
                showPopupWindow(v, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))
            }
            findViewById<Button>(R.id.btn_send).id -> {
                // An empty input is refused with a toast and nothing is sent.
                if ("" == findViewById<EditText>(R.id.et_reviewContent).text.toString()) {
                    toast("请填写评论内容")
                    return
                }
                // The comment is posted from inside the callback of net_programIsCreatResult, and
                // reviewId is read only at that moment, so a Reply tap before that response
                // changes which comment is answered.
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        net_growth_plan_add_comment(reviewId)
                    }
                })
            }
        }
    }

}
