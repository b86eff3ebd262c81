/*
 * Shows a teacher's per-student performance history for a chosen class, term and evaluation
 * content. Loading is a chain of requests: classes, then terms for the class, then evaluation
 * contents for the class, then the history list. Each step picks the first entry as the default
 * and continues only when its list is non-empty. The three selectors re-enter the chain at their
 * own level through a popup grid. Results are turned into SortModel rows, sorted with
 * PinyinComparator, and shown in a list whose rows open a detail screen.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.handmark.pulltorefresh.library.PullToRefreshBase

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.TeaPerfHisAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.PerfHisBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import kotlinx.android.synthetic.main.activity_tea_perfor_his.*

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class TeaPerforHisActivity : BaseActivity(), View.OnClickListener {

    private var beans: ArrayList<PerfHisBean>? = null
    /**
     * Sorted rows backing both the adapter and the row-click lookup; rebuilt on every history
     * load.
     */
    private var SourceDateList: ArrayList<SortModel>? = null

    private var mAdapter: TeaPerfHisAdapter? = null
    private var pinyinComparator: PinyinComparator = PinyinComparator()

    //班级
    private var gradeClassId: String = ""
    private var classList: List<SelectBean>? = null
    //学期
    private var termId: String = ""
    private var termList: List<SelectBean>? = null
    /**
     * Evaluation content id, sent as "ecId" with the history request and forwarded to the detail
     * screen.
     */
    private var ecId: String = ""
    private var contentList: List<SelectBean>? = null

    private var selectAdapter: SelectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_perfor_his)
        setLeftBtn(true)
        setTextTitle("" + intent.getStringExtra("title"))
        initView()
    }

    private fun initView() {
        // Pull-to-refresh is switched off, so the control only hosts the list and reloads come
        // from the selectors.
        pullToRefreshListView.mode = PullToRefreshBase.Mode.DISABLED

        // First link of the loading chain; the other requests run only from inside this callback.
        net_comment_get_Class_Grade("daily", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                classList = getBean(bean.data, 1)
                if (classList != null && classList!!.isNotEmpty()) {
                    tv_select1.text = classList!![0].other2
                    gradeClassId = classList!![0].other1
                    net_getTerm()
                }
            }
        })
    }

    private fun net_getTerm() {
        // Depends on gradeClassId, so it must run after a class is set; its success cascades into
        // content and history loads.
        net_comment_get_Term("performance_term", gradeClassId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                termList = getBean(bean.data, 2)
                if (termList != null && termList!!.isNotEmpty()) {
                    tv_select2.text = termList!![0].other2
                    termId = termList!![0].other1
                    net_history_evaluate_content()
                }
            }
        })
    }

    private fun net_history_evaluate_content() {
        // Sends only gradeClassId, but running after the term step guarantees termId is set before
        // net_history_list reads it.
        net_comment_get_evaluate_content(gradeClassId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "net_history_evaluate_content = " + bean.data)
                contentList = getBean(bean.data, 8)
                if (contentList != null && contentList!!.isNotEmpty()) {
                    tv_select3.text = contentList!![0].name
                    ecId = contentList!![0].id
                    net_history_list()
                }
            }
        })
    }

    private fun net_history_list() {
        // All three ids come from the current selections, so a selector change must update its
        // field before this is called.
        var map = HashMap<String, String>()
        map["ecId"] = ecId
        map["termId"] = termId
        map["classId"] = gradeClassId
        NetTools.net(map, Urls().history_list, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "history_list = " + bean.data)

                beans = Gson().fromJson(bean.data, object : TypeToken<ArrayList<PerfHisBean>>() {}.type)
                // A null parse result takes the empty path here; an empty JSON array instead
                // reaches setData with size 0.
                if (beans == null)
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                else
                    setData()

            }
        })
    }

    private fun setData() {

        // An empty array passes 0 here, the same count the null branch above uses.
        setListToastView(beans?.size!!, "暂无数据", R.mipmap.ic_no_data)

        //排序
        SourceDateList = filledData(beans!!)
        Collections.sort(SourceDateList!!, pinyinComparator)
        Log.e("zj", "SourceDateList = " + SourceDateList)

        // A fresh adapter replaces the previous one on each load, so stale rows from an earlier
        // selection are dropped.
        mAdapter = TeaPerfHisAdapter(this, SourceDateList)
        pullToRefreshListView.setAdapter(mAdapter)
        pullToRefreshListView.refreshableView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                var intent = Intent(this@TeaPerforHisActivity, TeaPerforHisDetailActivity::class.java)
                // Subtracts one because the pull-to-refresh list counts its header view as
                // position 0 ahead of the data rows.
                intent.putExtra("stuId", SourceDateList!![position - 1].id)
                intent.putExtra("ecId", ecId)
                intent.putExtra("termId", termId)
                startActivity(intent)
            }
        }

    }

    /**
     * Copies each bean's student fields into a SortModel and derives its section letter from the
     * pinyin of the name.
     */
    private fun filledData(data: ArrayList<PerfHisBean>): ArrayList<SortModel> {
        val mSortList = ArrayList<SortModel>()
        for (i in 0 until data.size) {
            val sortModel = SortModel()
            sortModel.name = data[i].stuName
            sortModel.other1 = data[i].stuNo
            sortModel.id = data[i].stuId
            sortModel.other2 = data[i].totalScore
            sortModel.other3 = data[i].cardScore
            sortModel.other4 = data[i].deductScore

            val pinyin: ArrayList<HanziToPinyin.Token>
            // Only the first ten characters are converted, because only the first letter of the
            // result is used.
            if (data[i].stuName != null && data[i].stuName.length > 10)
                pinyin = HanziToPinyin.getInstance().get(data[i].stuName.substring(0, 10))
            else
                pinyin = HanziToPinyin.getInstance().get(data[i].stuName)

            var sortString = ""
            for (p in 0 until pinyin.size) {
                val token = pinyin[p]
                sortString += token.target
            }
            // Keeps the first character of the joined token targets; for example, targets "li" and
            // "ming" give "liming", so the letter is "l".
            sortString = sortString.substring(0, 1)
            val sortLetter = sortString.toUpperCase()
            // An uppercase Latin letter becomes the section key, such as "L"; anything else, such
            // as "3", is grouped under "#".
            if (sortLetter.matches("[A-Z]".toRegex())) {
                sortModel.sortLetters = sortLetter.toUpperCase()
            } else {
                sortModel.sortLetters = "#"
            }
            mSortList.add(sortModel)
        }
        return mSortList

    }

    override fun onClick(view: View) {
        // Each branch fills the shared grid with the list for that selector in one column,
        // installs a pick handler, then opens the popup.
        when (view.id) {
            //班级
            ll_select1.id -> {
                selectAdapter = SelectAdapter(this, classList)

                gridView.adapter = selectAdapter
                gridView.numColumns = 1
                gridView.setOnItemClickListener { _, _, position, _ ->
                    tv_select1.text = classList!![position].name
                    // Picking a class reads its name and id, then reloads terms, which cascades
                    // into contents and the history list.
                    gradeClassId = classList!![position].id
                    popupWindow!!.dismiss()

                    net_getTerm()
                }

                showPopupWindow(view, view_shadow, tv_select1)
            }
            //学期
            ll_select2.id -> {
                selectAdapter = SelectAdapter(this, termList)
                gridView.adapter = selectAdapter
                gridView.numColumns = 1
                gridView.setOnItemClickListener { _, _, position, _ ->
                    tv_select2.text = termList!![position].name
                    termId = termList!![position].id
                    // Picking a term reruns the content request, which resets the content choice
                    // to its first entry before reloading the list.
                    popupWindow!!.dismiss()

                    net_history_evaluate_content()
                }
                showPopupWindow(view, view_shadow2, tv_select2)
            }
            ll_select3.id -> {
                selectAdapter = SelectAdapter(this, contentList)
                gridView.adapter = selectAdapter
                gridView.numColumns = 1
                gridView.setOnItemClickListener { _, _, position, _ ->
                    tv_select3.text = contentList!![position].name
                    ecId = contentList!![position].id
                    popupWindow!!.dismiss()

                    // Picking a content item reloads only the history list, keeping the current
                    // class and term.
                    net_history_list()
                }
                // Uses the same shadow view as the term selector.
                showPopupWindow(view, view_shadow2, tv_select3)
            }
        }
    }

}
