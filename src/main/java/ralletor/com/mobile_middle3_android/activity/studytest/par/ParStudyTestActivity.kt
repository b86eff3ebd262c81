/*
 * Shows one student's study-test results for a chosen term and score type. Loading runs as a chain
 * of callbacks: net_getTerm picks the first term, then net_study_detail_type picks the first score
 * type, then net_getDetail fetches the results, and setData fills the header rows and the
 * expandable list. The two selectors in onClick reuse the base class's popup grid. Picking a term
 * restarts the chain from the score types, while picking a score type refetches only the details.
 * termId, scoreTypeId and bean are the state these steps pass along.
 */
package ralletor.com.mobile_middle3_android.activity.studytest.par

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.TeaStudyTestDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.StudyTestDetailBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

class ParStudyTestActivity : BaseActivity(), View.OnClickListener {
    private var selectAdapter: SelectAdapter? = null
    /**
     * Null until the score-type request answers; onClick hands it to SelectAdapter as is, so
     * opening that selector earlier passes null.
     */
    private var scoreTypeList: ArrayList<SelectBean>? = null
    private var termList: ArrayList<SelectBean>? = null
    /**
     * Holds the last parsed detail response; setData dereferences it with !!, so setData runs only
     * right after this is assigned.
     */
    private var bean: StudyTestDetailBean? = null
    private var title = ""
    private var teaStudyTestDetailAdapter: TeaStudyTestDetailAdapter? = null
    /**
     * Expected to be "total", "single" or "ranking"; net_getDetail and setData branch on these
     * three literals.
     */
    private var scoreTypeId = ""
    /**
     * Sent as the termId parameter of every detail request, so it must be set before net_getDetail
     * runs.
     */
    private var termId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_study_test)
        setLeftBtn(true)
        // The !! throws if the starting intent carries no "title" extra.
        title = intent.getStringExtra("title")!!
        setTextTitle(title)
        initView()
    }


    private fun initView() {

        net_getTerm()
    }


    private fun net_getTerm() {
        net_comment_get_Term("study_test_get_term_stu", "", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                // An empty or null list stops the chain here, so no score types or details are
                // loaded.
                termList = getBean(bean!!.data, 2)
                if (termList != null && termList!!.size > 0) {
                    // The first term's label and id come from other2 and other1 here.
                    findViewById<TextView>(R.id.tv_select2).text = termList!![0].other2
                    termId = termList!![0].other1
                    // Score types load only after termId is set, because the detail request they
                    // trigger sends termId.
                    net_study_detail_type()
                }
            }

        }
        )
    }

    private fun net_study_detail_type() {
        NetTools.net(Urls().study_test_detail_type, this
                , object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                scoreTypeList = getBean(bean!!.data, 3)
                Log.e("zj", "list1 = " + scoreTypeList.toString())
                if (scoreTypeList != null && scoreTypeList!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1).text = scoreTypeList!![0].name
                    scoreTypeId = scoreTypeList!![0].id
                    // For userType "2" the stored "id" is sent as stuId; for any other userType
                    // the stored "stuId" is used. The "" + turns whatever SPTools returns into a
                    // String.
                    if ("2" == SPTools.get(this@ParStudyTestActivity, "userType", "")) {
                        net_getDetail(scoreTypeId, "" + SPTools.get(this@ParStudyTestActivity, "id", ""))
                    } else {
                        net_getDetail(scoreTypeId, "" + SPTools.get(this@ParStudyTestActivity, "stuId", ""))
                    }
                }
            }

        }
        )
    }

    /**
     * The score-type id picks the endpoint: "total" shows the average and points rows, while
     * "single" and "ranking" hide them.
     */
    private fun net_getDetail(scoreTypeId: String, stuId: String) {
        // If scoreTypeId matches none of the three branches, url stays empty and the request is
        // still sent with it.
        var url = ""
        if (scoreTypeId == "total") {
            url = Urls().study_test_detail1
            // These labels have no values yet; setData rewrites them with the scores once the
            // response arrives.
            findViewById<TextView>(R.id.tv_score1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_score2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_score1).text = "总成绩平均分："
            findViewById<TextView>(R.id.tv_score2).text = "积分："
        } else if (scoreTypeId == "single") {
            url = Urls().study_test_detail2
            findViewById<TextView>(R.id.tv_score1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_score2).visibility = View.GONE
        } else if (scoreTypeId == "ranking") {
            url = Urls().study_test_detail3
            findViewById<TextView>(R.id.tv_score1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_score2).visibility = View.GONE
        }

        // An empty adapter is installed before the request, so the previous results disappear
        // while the new ones load.
        val exams = ArrayList<StudyTestDetailBean.ExamsBean>()
        teaStudyTestDetailAdapter = TeaStudyTestDetailAdapter(this, exams, scoreTypeId)
        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(teaStudyTestDetailAdapter)
        val map = HashMap<String, String>()
        map.put("termId", termId)
        map.put("stuId", stuId)
        NetTools.net(map, url, this
                , object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "net_getDetail = " + bean.data)
                // Gson returns null for null or empty JSON input, which the null check below
                // handles.
                this@ParStudyTestActivity.bean = Gson().fromJson(bean.data, StudyTestDetailBean::class.java)
                // An empty exams list (size 0), or no details at all, shows the "no data" placeholder.
                if (this@ParStudyTestActivity.bean == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(this@ParStudyTestActivity.bean!!.exams.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }

        }
        )

    }

    /**
     * Repeats net_getDetail's visibility choice and appends the real scores, then rebuilds the
     * adapter from bean.exams.
     */
    private fun setData() {
        if (scoreTypeId == "total") {
            findViewById<TextView>(R.id.tv_score1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_score2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_score1).text = "总成绩平均分：" + bean!!.totalScore
            findViewById<TextView>(R.id.tv_score2).text = "积分：" + bean!!.serScore
        } else if (scoreTypeId == "single") {
            findViewById<TextView>(R.id.tv_score1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_score2).visibility = View.GONE
        } else if (scoreTypeId == "ranking") {
            findViewById<TextView>(R.id.tv_score1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_score2).visibility = View.GONE
        }

        Log.e("zj", "bean!!.exams = " + bean!!.exams.toString())

        // A new adapter replaces the placeholder set in net_getDetail instead of updating its
        // list.
        teaStudyTestDetailAdapter = TeaStudyTestDetailAdapter(this@ParStudyTestActivity, bean!!.exams, scoreTypeId)
        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(teaStudyTestDetailAdapter)

        // Passing null removes the default expand/collapse arrow.
        findViewById<ExpandableListView>(R.id.expandableListView).setGroupIndicator(null)

        //拦截分组点击，分组不会折叠

        findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupClickListener { parent, v, groupPosition, id ->
            true
        }

        //设置默认全部展开
        for (i in 0 until bean!!.exams.size) {
            // Every group is expanded, and the group-click listener returns true to consume
            // clicks, so groups stay open.
            findViewById<ExpandableListView>(R.id.expandableListView).expandGroup(i)
        }
    }

    /**
     * Both selectors share one popup grid, so each click replaces its adapter and item listener
     * before showing it.
     */
    override fun onClick(view: View) {
        // Matches the clicked view by comparing ids with the layouts found in this activity.
        if (view.getId() == findViewById<LinearLayout>(R.id.ll_select2).id) {
            selectAdapter = SelectAdapter(this, termList)
            //设置GrideView要显示的view
            getGridView()!!.adapter = selectAdapter
            //设置列数量为1
            getGridView()!!.numColumns = 1
            //设置点击监听
            getGridView()!!.setOnItemClickListener { parent, itemView, position, id ->
                findViewById<TextView>(R.id.tv_select2).text = termList!!.get(position).name
                // The picker reads name and id, while the first term set in net_getTerm reads
                // other2 and other1.
                termId = termList!!.get(position).id
                // The popup closes before the reload starts.
                getPopupWindow()!!.dismiss()
                // A new term reloads the score types, which resets scoreTypeId to the first entry
                // and fetches details again, so the earlier score-type choice is dropped.
                net_study_detail_type()
            }
            //显示选择弹窗
            showPopupWindow(view, findViewById<View>(R.id.view_shadow), findViewById(R.id.tv_select2));
        } else if (view.getId() == findViewById<LinearLayout>(R.id.ll_select1).id) {
            // Built from scoreTypeList as it stands; the list is replaced whenever the score types
            // reload.
            selectAdapter = SelectAdapter(this, scoreTypeList)
            //设置GrideView要显示的view
            getGridView()!!.adapter = selectAdapter
            //设置列数量为1
            getGridView()!!.numColumns = 1
            //设置点击监听
            getGridView()!!.setOnItemClickListener { parent, itemView, position, id ->
                findViewById<TextView>(R.id.tv_select1).text = scoreTypeList!!.get(position).name
                // The chosen id picks the endpoint and header layout in net_getDetail.
                scoreTypeId = scoreTypeList!!.get(position).id
                getPopupWindow()!!.dismiss()
                // A new score type refetches only the details and keeps the current termId,
                // choosing the student id by the same userType rule as the initial load.
                if ("2" == SPTools.get(this@ParStudyTestActivity, "userType", "")) {
                    net_getDetail(scoreTypeId, "" + SPTools.get(this@ParStudyTestActivity, "id", ""))
                } else {
                    net_getDetail(scoreTypeId, "" + SPTools.get(this@ParStudyTestActivity, "stuId", ""))
                }
            }
            //显示选择弹窗
            showPopupWindow(view, findViewById<View>(R.id.view_shadow), findViewById(R.id.tv_select1));
        }
    }


}
