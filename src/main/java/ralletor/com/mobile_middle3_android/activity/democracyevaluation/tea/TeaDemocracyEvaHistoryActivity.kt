/*
 * Shows a teacher-side history of democratic evaluation results as a student list sorted by
 * pinyin, filtered by four cascading selectors for grade, class, term and evaluation activity. On
 * start, a chain of network callbacks fills each option list in turn, takes its first entry and
 * stores that entry's id in gradeId, classId, termId and activityId, so each request relies on ids
 * set by the one before it. The last request parses StudentBean records, which filledData turns
 * into SortModel rows with a first-letter key; initData sorts them, builds the SideBar index and
 * binds the adapter. Picking a selector entry reuses the shared gridView popup and re-runs some or
 * all of the later requests.
 */
package ralletor.com.mobile_middle3_android.activity.democracyevaluation.tea

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.SortDemocracyEvaAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.NetTools.MyCallBack
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.CharacterParser
import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SideBar
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Selector state lives in plain fields shared by the network callbacks and the popup handlers, so
 * whichever request or pick ran last decides which ids the next request sends.
 */
class TeaDemocracyEvaHistoryActivity : BaseActivity(), View.OnClickListener {
    private var characterParser: CharacterParser? = null
    private var pinyinComparator: PinyinComparator? = null
    private var sideBar: SideBar? = null
    private var dialog: TextView? = null
    private var sortListView: ListView? = null
    /**
     * Student rows after conversion and pinyin sort; the SideBar letters and the adapter are both
     * built from this one list.
     */
    private var SourceDateList: List<SortModel>? = null
    /**
     * Raw student records from the last history request; null when Gson produced no list.
     */
    private var beans: ArrayList<StudentBean>? = null
    private var adapter: SortDemocracyEvaAdapter? = null
    private var selectAdapter: SelectAdapter? = null

    /**
     * Ids of the current grade, class, term and activity; each starts empty until its request or
     * popup sets it, and getActivity refuses to run while gradeId or termId is empty.
     */
    private var gradeId = ""
    private var classId = ""
    private var termId = ""
    private var activityId = ""
    /**
     * Option lists for grade, class, term and activity, in that order; each backs one popup in
     * onClick and is replaced whenever its request returns.
     */
    private var list1: ArrayList<SelectBean>? = null
    private var list2: ArrayList<SelectBean>? = null
    private var list3: ArrayList<SelectBean>? = null
    private var list4: ArrayList<SelectBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_democracy_eva_history)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle(intent.getStringExtra("title") + "")

        characterParser = CharacterParser.getInstance()
        pinyinComparator = PinyinComparator()
        sideBar = findViewById<SideBar>(R.id.sidrbar)
        dialog = findViewById<TextView>(R.id.dialog)
        // Jumps the list to the first row of the touched letter; when no row has that letter,
        // getPositionForSection gives -1 and the list stays where it is.
        sideBar!!.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // 该字母首次出现的位置
                val position = adapter!!.getPositionForSection(s[0])
                if (position != -1) {
                    sortListView!!.setSelection(position)
                }
            }
        })

        sortListView = findViewById<ListView>(R.id.country_lvcountry)
        // Starts the cascade: the grade reply fills list1, selects its first entry and asks for
        // classes. The getActivity call below returns at once unless termId has already been set,
        // so on first load the term callback is what actually requests activities.
        net_get_eval_grades(object : MyCallBack {
            override fun getData(response: BaseBean?) {
                list1 = getBean(response!!.data, 5)
                if (list1 != null && list1!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1).setText(list1!![0].getOther2())
                    gradeId = list1!![0].getOther1()
                    net_getClass()
                    getActivity(gradeId)
                }
            }
        })
    }

    /**
     * Loads classes for the current gradeId, selects the first and then loads terms, so a new
     * grade refreshes class, term, activity and students in turn. An empty reply leaves classId
     * and every later list unchanged.
     */
    private fun net_getClass() {
        net_get_eval_class(gradeId, object : MyCallBack {
            override fun getData(response: BaseBean?) {
                Log.e("zj", "response!!.data = ${response!!.data}")
                list2 = getBean(response.data, 17)
                if (list2 != null && list2!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select2).setText(list2!![0].getOther2())
                    classId = list2!![0].getOther1()
                    net_getTerm()
                }
            }
        })
    }

    /**
     * Loads terms for the selected classId; once termId is set it calls getActivity, the first
     * point in the chain where gradeId and termId are both known.
     */
    private fun net_getTerm() {
        net_comment_get_Term("study_test_get_term_tea", classId, object : MyCallBack {
            override fun getData(response: BaseBean?) {
                list3 = getBean(response!!.data, 2)
                if (list3 != null && list3!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select3).setText(list3!![0].getOther2())
                    termId = list3!![0].getOther1()
                    getActivity(gradeId)
                }
            }
        })
    }

    /**
     * The gradeId parameter shadows the field, and every caller passes the field. If either id is
     * still empty nothing is requested and the previous activity list and students stay as they
     * were.
     */
    private fun getActivity(gradeId: String) {
        if (gradeId == "") {
            return
        }
        if (termId == "") {
            return
        }
        net_comment_get_activity("eval", gradeId, termId, object : MyCallBack {
            override fun getData(response: BaseBean?) {
                Log.e("zj", "getActivity = ${response!!.data}")
                list4 = getBean(response.data, 13)
                // The hint follows the activity count, so an empty reply shows the no-activity
                // message, leaves activityId unchanged and requests no students.
                setListToastView(list4!!.size, "当前不存在民主评价活动", R.mipmap.ic_no_data)
                if (list4 != null && list4!!.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_select4).text = list4!![0].getOther2()
                    activityId = list4!![0].getOther1()
                    net_democratic_history_stus()
                }
            }
        })
    }

    /**
     * Posts the current classId and activityId and rebuilds the list from the reply; it is reached
     * from the activity callback or from the activity popup.
     */
    private fun net_democratic_history_stus() {
        val map = HashMap<String, String>()
        map.put("classId", classId)
        map.put("activityId", activityId)
        NetTools.net(map, Urls().democratic_history_stus, this, object : MyCallBack {
            override fun getData(response: BaseBean) {
                Log.e("zj", "net_democratic_history_stus = ${response.data}")
                // The TypeToken keeps the generic element type, so Gson builds StudentBean objects
                // instead of plain maps.
                beans = Gson().fromJson(response.data,
                    object : TypeToken<ArrayList<StudentBean?>?>() {}.type)
                // A null parse result, as Gson returns for an empty body, shows the no-data hint
                // instead of building the list.
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    initData()
                }

            }
        })
    }

    /**
     * 为ListView填充数据
     */
    private fun initData() {
        // Order matters here: rows are converted, then sorted, and only then handed to SideBar and
        // the adapter, so both see the same sorted order. A zero count shows the no-data hint.
        setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
        SourceDateList = filledData(beans!!)
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList!!, pinyinComparator)
        sideBar!!.setIndexLetters(getIndexLetters(SourceDateList!!))
        // The letter index is shown only when there is at least one row.
        if (SourceDateList!!.isNotEmpty()) {
            sideBar!!.visibility = View.VISIBLE
        } else {
            sideBar!!.visibility = View.GONE
        }
        // A new adapter is made on each reload, and the letter listener reads it through the
        // field, so it always uses the latest list.
        adapter = SortDemocracyEvaAdapter(this@TeaDemocracyEvaHistoryActivity, SourceDateList)
        sortListView!!.adapter = adapter
        sortListView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id -> }
    }

    /**
     * 将学生数据转换为带首字母的排序列表
     */
    private fun filledData(date: ArrayList<StudentBean>): ArrayList<SortModel> {
        // Builds one SortModel per StudentBean, in input order. Id, name and student number are
        // joined onto "", so a null there becomes the text "null", while each score and display
        // field is checked and a null becomes an empty string.
        val mSortList = ArrayList<SortModel>()
        for (i in date.indices) {
            val sortModel = SortModel()
            sortModel.setId("" + date[i].stuId)
            sortModel.setName("" + date[i].stuName)
            sortModel.setOther1("" + date[i].stuNo)
            // Other2 to Other6 hold the total, teacher, mutual, parent and self scores, and Other7
            // to Other10 the teacher, parent, each and self display values; nothing else records
            // which slot holds which value, so readers of SortModel must keep this order.
            if (date[i].totalScore == null) {
                sortModel.setOther2("")
            } else {
                sortModel.setOther2("" + date[i].totalScore)
            }
            if (date[i].teacherScore == null) {
                sortModel.setOther3("")
            } else {
                sortModel.setOther3("" + date[i].teacherScore)
            }
            if (date[i].mutualScore == null) {
                sortModel.setOther4("")
            } else {
                sortModel.setOther4("" + date[i].mutualScore)
            }
            if (date[i].parentScore == null) {
                sortModel.setOther5("")
            } else {
                sortModel.setOther5("" + date[i].parentScore)
            }
            if (date[i].selfScore == null) {
                sortModel.setOther6("")
            } else {
                sortModel.setOther6("" + date[i].selfScore)
            }
            if (date[i].teacherEvalDisplay == null) {
                sortModel.setOther7("")
            } else {
                sortModel.setOther7("" + date[i].teacherEvalDisplay)
            }
            if (date[i].parentEvalDisplay == null) {
                sortModel.setOther8("")
            } else {
                sortModel.setOther8("" + date[i].parentEvalDisplay)
            }
            if (date[i].eachEvalDisplay == null) {
                sortModel.setOther9("")
            } else {
                sortModel.setOther9("" + date[i].eachEvalDisplay)
            }
            if (date[i].selfEvalDisplay == null) {
                sortModel.setOther10("")
            } else {
                sortModel.setOther10("" + date[i].selfEvalDisplay)
            }
            // 汉字转换成拼音
            var pinyin = ""
            val tokens: ArrayList<HanziToPinyin.Token>
            if (date[i].stuName != null) {
                // Only the first 10 characters of a long name are converted, since just the first
                // letter of the result is used; a 12-character name is cut to 10 before lookup.
                if (date[i].stuName!!.length > 10) {
                    tokens = HanziToPinyin.getInstance().get(date[i].stuName!!.substring(0, 10))
                } else {
                    tokens = HanziToPinyin.getInstance().get(date[i].stuName)
                }
            } else {
                tokens = HanziToPinyin.getInstance().get(date[i].stuName)
            }
            // Joins each token's target text; tokens with targets "zhang" and "san" give
            // "zhangsan".
            for (j in tokens.indices) {
                pinyin += tokens[j].target
            }


            // The first pinyin character becomes the section key, for example "zhang" gives "Z";
            // an empty name gives "" and is filed under "#".
            var sortString = pinyin.take(1).uppercase(Locale.getDefault())

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]".toRegex())) {
                sortModel.setSortLetters(sortString.uppercase(Locale.getDefault()))
            } else {
                // Any first character outside A to Z, such as the "3" from "3ban", files the row
                // under "#".
                sortModel.setSortLetters("#")
            }

            mSortList.add(sortModel)
        }
        return mSortList

    }

    /**
     * Each of the four selector rows fills the shared gridView with its option list in one column,
     * sets a row handler and shows the popup. The handler shows the picked name, stores its id,
     * closes the popup and re-runs the dependent requests. Picks here read getName and getId,
     * whereas the automatic first selection reads getOther2 and getOther1.
     */
    override fun onClick(view: View) {
        // Compares the clicked id with the id of the matching view found in this layout.
        if (view.id == findViewById<LinearLayout>(R.id.ll_select1).id) {//年级
            selectAdapter = SelectAdapter(this@TeaDemocracyEvaHistoryActivity, list1)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?, view: View?,
                    position: Int,
                    id: Long,
                ) {
                    findViewById<TextView>(R.id.tv_select1).setText(list1!![position].getName())
                    gradeId = list1!![position].getId()
                    popupWindow!!.dismiss()
                    // A new grade re-runs net_getClass, which reloads classes, terms, activities
                    // and students in turn.
                    net_getClass()
                }
            }
            showPopupWindow(
                view,
                findViewById<View>(R.id.view_shadow),
                findViewById<TextView>(R.id.tv_select1)
            )

        } else if (view.id == findViewById<LinearLayout>(R.id.ll_select2).id) {//班级

            selectAdapter = SelectAdapter(this@TeaDemocracyEvaHistoryActivity, list2)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?, view: View?,
                    position: Int,
                    id: Long,
                ) {
                    findViewById<TextView>(R.id.tv_select2).setText(list2!![position].getName())
                    classId = list2!![position].getId()
                    popupWindow!!.dismiss()
                    // A new class goes straight to getActivity with the existing termId, so the
                    // term list is not reloaded for it.
                    getActivity(gradeId)
                }
            }
            showPopupWindow(
                view,
                findViewById<View>(R.id.view_shadow),
                findViewById<TextView>(R.id.tv_select2)
            )

        } else if (view.id == findViewById<LinearLayout>(R.id.ll_select3).id) {//学期
            selectAdapter = SelectAdapter(this@TeaDemocracyEvaHistoryActivity, list3)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?, view: View?,
                    position: Int,
                    id: Long,
                ) {
                    findViewById<TextView>(R.id.tv_select3).setText(list3!![position].getName())
                    termId = list3!![position].getId()
                    popupWindow!!.dismiss()
                    // A new term keeps the current grade and class and reloads only activities and
                    // then students.
                    getActivity(gradeId)
                }
            }
            // Term and activity popups use view_shadow1 as the shade, while grade and class use
            // view_shadow.
            showPopupWindow(
                view,
                findViewById<View>(R.id.view_shadow1),
                findViewById<TextView>(R.id.tv_select3)
            )

        } else if (view.id == findViewById<LinearLayout>(R.id.ll_select4).id) {
            selectAdapter = SelectAdapter(this@TeaDemocracyEvaHistoryActivity, list4)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?, view: View?,
                    position: Int,
                    id: Long,
                ) {
                    findViewById<TextView>(R.id.tv_select4).setText(list4!![position].getName())
                    activityId = list4!![position].getId()
                    popupWindow!!.dismiss()
                    // Picking an activity reloads only the students, still for the current
                    // classId.
                    net_democratic_history_stus()
                }

            }
            showPopupWindow(
                view,
                findViewById<View>(R.id.view_shadow1),
                findViewById<TextView>(R.id.tv_select4)
            )

        }
    }
}
