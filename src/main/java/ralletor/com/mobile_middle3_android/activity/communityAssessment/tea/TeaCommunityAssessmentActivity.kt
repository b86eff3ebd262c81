/*
 * Shows a teacher's weekly community assessment as an expandable list grouped by class, filtered
 * by grade, term and week selectors. Loading runs as a chain of network calls. The grade reply
 * picks the first grade and requests terms for its joinYear. The term reply picks the first term
 * and requests weeks, and the week reply picks the first week and requests the rows; each step
 * starts only when the previous list is non-empty. The fields gradeId, joinYear, termId and weekNo
 * hold the current selection for every later request and for the detail screen. Picking a grade or
 * term in a popup re-enters the chain at that point, so the later selectors fall back to their
 * first entry.
 */
package ralletor.com.mobile_middle3_android.activity.communityAssessment.tea

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.CommunityAssessmentAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.ComAssessBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectWeekView
import kotlinx.android.synthetic.main.activity_tea_community_assessment.*

class TeaCommunityAssessmentActivity : BaseActivity(), View.OnClickListener, SelectWeekView.OnSelectListener {
    // Rebuilt on every assessment reply rather than updated in place.
    private var adapter: CommunityAssessmentAdapter? = null
    // Groups from the latest reply, one per class, each with child rows carrying classRateEpId;
    // null until the first reply arrives.
    var beans: ArrayList<ComAssessBean>? = null
    private var gradeList: ArrayList<SelectBean>? = null
    private var termList: ArrayList<SelectBean>? = null
    // Filled by getWeekList and indexed by both the week popup and onSelect.
    var weeks: ArrayList<SelectBean>? = null // 周
    var selectAdapter: SelectAdapter? = null
    // Current selection fields sent with the requests; they start empty and are set from the first
    // entry of each loaded list.
    private var gradeId = ""
    private var joinYear = ""
    private var termId = ""
    var weekNo = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_community_assessment)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("" + intent.getStringExtra("title"))
        selectWeekView.setOnSelectListener(this)
        selectWeekView.onShow(object : SelectWeekView.OnShowClick {
            override fun onShow() {
                // The popup builds its adapter from weeks on each show, so it lists the weeks of
                // the current term.
                selectAdapter = SelectAdapter(this@TeaCommunityAssessmentActivity, weeks)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener { parent, view, position, id ->
                    selectWeekView.findViewById<TextView>(R.id.student_text).text = weeks!![position].getName()
                    // The code is parsed as the index the week view marks as selected, so it must
                    // be numeric.
                    selectWeekView.setSelectViewBeanList(weeks, weeks!![position].getCode().toInt())
                    weekNo = weeks!![position].getCode()
                    popupWindow!!.dismiss()
                    // The old rows, if any, are cleared before the new week's request, and beans is
                    // then replaced when the reply arrives.
                    beans?.clear()
                    getLists(weekNo)
                }
                showPopupWindow(selectWeekView, view_shadow2, null)
            }

        })
        // Starts the load chain; nothing else is requested until the grades arrive.
        net_grade_list()
    }

    private fun net_grade_list() {
        NetTools.net(Urls().commonWealthEvaluate_get_grade, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                // The first grade becomes the default; its other2, other1 and other3 supply the
                // label, gradeId and joinYear.
                gradeList = getBean(bean!!.data, 51)
                if (gradeList != null && gradeList!!.size > 0) {
                    tv_select1.text = gradeList!![0].other2
                    gradeId = gradeList!![0].other1
                    joinYear = gradeList!![0].other3
                    // Terms depend on the join year, so they are fetched only after a grade is
                    // set.
                    net_getTerm()
                }
            }
        })
    }

    private fun net_getTerm() {
        val map = HashMap<String, String>()
        map["joinYear"] = joinYear
        NetTools.net(map, Urls().commonWealthEvaluate_get_term, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                termList = getBean(bean!!.data, 2)
                if (termList != null && termList!!.size > 0) {
                    tv_select2.text = termList!![0].other2
                    termId = termList!![0].other1
                    // Choosing a term, default or picked, always reloads the weeks and so resets
                    // the week to the first one.
                    getWeekList()
                }
            }
        })
    }

    private fun getWeekList() {
        val map = HashMap<String, String>()
        map["termId"] = termId
        NetTools.net(map, Urls().commonWealthEvaluate_get_week, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                weeks = getBean(bean!!.data, 10) //获取周列表
                // The first week's other3 must be numeric, because toInt() throws otherwise. A term
                // without weeks shows no week and no assessment.
                if (weeks!!.size > 0) {
                    // On first load the week number comes from other3, while a later pick in the
                    // popup or onSelect uses getCode.
                    weekNo = weeks!![0].other3
                    selectWeekView.setSelectViewBeanList(weeks, weeks!![0].other3.toInt())
                    getLists(weekNo)
                } else {
                    selectWeekView.setSelectViewBeanList(weeks, 0)
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }
            }
        })
    }

    // termId and gradeId come from the fields, but the week comes from the parameter.
    fun getLists(weekNo: String) {
        val map = HashMap<String, String>()
        map["termId"] = termId
        map["gradeId"] = gradeId
        map["weekNum"] = weekNo
        NetTools.net(map, Urls().commonWealthEvaluate_get_lists, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "commonWealthEvaluate_get_lists = " + bean!!.data)
                // Gson returns null when the data is null or empty, which is handled below as an
                // empty result.
                beans = Gson().fromJson<ArrayList<ComAssessBean>>(bean.data, object : TypeToken<ArrayList<ComAssessBean>>() {}.getType())
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    // A non-null list passes its count, so an empty array still reaches setData
                    // with zero groups.
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }

        })
    }

    private fun setData() {
        adapter = CommunityAssessmentAdapter(this, beans)
        expandableListView.setAdapter(adapter)
        // Every group is expanded so each class shows its rows at once; for example, three classes
        // expand groups 0, 1 and 2.
        for (i in beans!!.indices) {
            expandableListView.expandGroup(i)
        }
        // Returning true consumes group clicks, so the groups cannot be collapsed.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id -> true }
        //子项的点击事件
        expandableListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            var intent = Intent(this@TeaCommunityAssessmentActivity, TeaScoreDetailsActivity::class.java)
            // The clicked group and child positions index beans; the row id and class id are
            // passed together with the current grade, week and term.
            intent.putExtra("classRateEpId", beans!!.get(groupPosition).list[childPosition].classRateEpId)
            intent.putExtra("gradeId", gradeId)
            intent.putExtra("classId", beans!!.get(groupPosition).classId)
            intent.putExtra("weekNum", weekNo)
            intent.putExtra("termId", termId)
            startActivity(intent)
            true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_select1 -> {
                // One gridView and one popupWindow serve all three selectors, so the adapter and
                // the item listener are replaced before each show.
                selectAdapter = SelectAdapter(this, gradeList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener { parent, view, position, id ->
                    tv_select1.text = gradeList!![position].name
                    // A picked grade uses name, id and joinYear rather than the other fields read
                    // on first load.
                    gradeId = gradeList!![position].id
                    joinYear = gradeList!![position].joinYear
                    // Reloads the terms, which resets the term, the week and the rows to their
                    // first entries.
                    net_getTerm()
                    popupWindow!!.dismiss()
                }
                showPopupWindow(v, view_shadow, tv_select1)
            }
            R.id.tv_select2 -> {
                selectAdapter = SelectAdapter(this, termList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener { parent, view, position, id ->
                    tv_select2.text = termList!![position].name
                    termId = termList!![position].id
                    getWeekList()
                    popupWindow!!.dismiss()
                }
                showPopupWindow(v, view_shadow, tv_select2)
            }
        }
    }

    override fun onSelect(index: Int) {
        // The index refers to weeks, the same list the week view was given.
        weekNo = weeks!![index].getCode()
        getLists(weekNo)
    }
}
