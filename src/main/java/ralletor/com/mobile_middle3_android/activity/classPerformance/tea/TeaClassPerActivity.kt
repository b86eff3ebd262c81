/*
 * Shows a teacher's list of student scores for one class, term, activity and course, sorted by the
 * first pinyin letter of each student name, with a letter side bar that jumps to a section.
 * Loading is a chain of requests: the class list picks its first entry and loads terms; the first
 * term then starts two parallel requests for activities and courses; each of those picks its first
 * entry and calls net_classroom_list_tea, which waits until both ids are set. The score list is
 * converted to SortModel rows, sorted, and bound to SortAdapter. Dropdowns in onClick rerun the
 * chain from the changed level downward, and tapping a row opens TeaClassPerDetailActivity with
 * the current ids.
 */
package ralletor.com.mobile_middle3_android.activity.classPerformance.tea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SectionIndexer
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.TeaClassPerBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SideBar
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.util.Collections

/**
 * The four id fields are shared state: every request reads them when it is built, and row clicks
 * read them when the click happens.
 */
class TeaClassPerActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the launching intent and passed on unchanged to the detail screen.
     */
    private var title = ""
    /**
     * Sorted rows backing the adapter, rebuilt from beans on every successful list load.
     */
    private var SourceDateList: ArrayList<SortModel>? = null
    private var pinyinComparator: PinyinComparator? = null
    /**
     * Raw rows parsed from the list response; null when the response parses to null.
     */
    private var beans: ArrayList<TeaClassPerBean>? = null
    /**
     * An empty string means no choice yet; the list request refuses to run while activityId or
     * coursesId is empty.
     */
    private var gradeClassId = ""
    private var termId = ""
    private var activityId = ""
    private var coursesId = ""
    /**
     * Options for the four dropdowns, each filled from its response by getBean with a different
     * code; null or empty stops the chain at that level.
     */
    private var list1: ArrayList<SelectBean>? = null
    private var list2: ArrayList<SelectBean>? = null
    private var list3: ArrayList<SelectBean>? = null
    private var list4: ArrayList<SelectBean>? = null
    private var adapter: SortAdapter? = null
    private var selectAdapter: SelectAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_class_performance)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        title = intent.getStringExtra("title")
        setTextTitle(title)
        pinyinComparator = PinyinComparator()
        val sidebar = findViewById<SideBar>(R.id.sidrbar)
        // s[0].toInt() turns the touched letter into its char code, for example "B" to 66, which
        // is the section value SortAdapter compares against; -1 means no row has that letter, so
        // the list does not move.
        sidebar.setOnTouchingLetterChangedListener { s ->
            val position = adapter!!.getPositionForSection(s[0].toInt())
            if (position != -1) {
                val sortListView = findViewById<ListView>(R.id.listView)
                sortListView.setSelection(position)
            }
        }

        // Start of the loading chain: the first class in the list becomes the default choice,
        // shown with other2 and keyed by other1.
        net_comment_get_Class_Grade("perform", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                list1 = getBean(bean.data, 1)
                // With a null or empty class list nothing further is loaded and the ids stay as
                // they were.
                if (list1 != null && list1!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1)
                        .setText(list1!![0].other2)
                    gradeClassId = list1!![0].other1
                    net_getTerm()
                }
            }
        })
    }

    private fun net_getTerm() {
        // Terms depend on the chosen class, so this runs after gradeClassId is set, both at
        // startup and after a class is picked.
        net_comment_get_Term("term_classroom_tea", gradeClassId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                list2 = getBean(bean.data, 2)
                if (list2 != null && list2!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select2)
                        .setText(list2!![0].other2)
                    termId = list2!![0].other1
                    // These two requests run in parallel and may finish in either order; only the
                    // later one gets the list request past its guard.
                    net_activitys()
                    net_activity_courses()
                }
            }
        })
    }

    private fun net_activitys() {
        // If the response is empty, activityId stays empty, so the score list is not reloaded for
        // this term.
        activityId = ""
        val map: MutableMap<String, String> = HashMap()
        map["termId"] = termId
        map["classId"] = gradeClassId
        NetTools.net(
            map,
            Urls().classroom_activity,
            this,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    Log.e("zj","net_activitys = "+bean.data)
                    list3 = getBean(bean.data, 13)
                    if (list3 != null && list3!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select3)
                            .setText(list3!![0].other2)
                        activityId = list3!![0].other1
                        // Returns early if the course request has not yet set coursesId.
                        net_classroom_list_tea()
                    }
                }
            })
    }

    private fun net_activity_courses() {
        // As with activityId, an empty course response leaves coursesId empty and blocks the score
        // list request.
        coursesId = ""
        val map: MutableMap<String, String> = HashMap()
        map["termId"] = termId
        map["classId"] = gradeClassId
        NetTools.net(
            map,
            Urls().classroom_activity_courses_tea,
            this,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    Log.e("zj","net_activity_courses = "+bean.data)
                    list4 = getBean(bean.data, 6)
                    if (list4 != null && list4!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select4)
                            .setText(list4!![0].other2)
                        coursesId = list4!![0].other1
                        net_classroom_list_tea()
                    }
                }
            })
    }

    /**
     * Runs only once both an activity id and a course id are set. The two requests from
     * net_getTerm finish in any order and both call this, so the guard makes it wait for whichever
     * is set second (each request clears its id first).
     */
    private fun net_classroom_list_tea() {
        if ("" == coursesId)
            return
        if ("" == activityId)
            return
        val map: MutableMap<String, String> = HashMap()
        map["termId"] = termId
        map["classId"] = gradeClassId
        map["couId"] = coursesId
        map["paiId"] = activityId
        // All four current ids are sent; the course and activity ids go under the keys couId and
        // paiId.
        NetTools.net(map, Urls().classroom_list_tea, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj","classroom_list_tea = "+bean.data)
                // Gson parses the data as a JSON array of TeaClassPerBean; when it yields null,
                // only the empty notice is updated and the previously bound adapter stays on the
                // list.
                beans = Gson().fromJson(bean.data, object : TypeToken<ArrayList<TeaClassPerBean>>() {}.type)
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    initData()
                }
            }
        })
    }

    /**
     * Rebuilds the rows from beans, sorts them by letter, hands the sorted rows to the side bar,
     * and binds a new adapter, so the adapter always matches the latest response.
     */
    private fun initData() {
        setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
        SourceDateList = filledData(beans!!)
        // Sorting puts equal letters next to each other, which getPositionForSection relies on to
        // find the first row of a section.
        Collections.sort(SourceDateList!!, pinyinComparator)
        findViewById<SideBar>(R.id.sidrbar).setIndexLetters(getIndexLetters(SourceDateList!!))
        adapter = SortAdapter(
            this@TeaClassPerActivity,
            SourceDateList!!
        )
        findViewById<ListView>(R.id.listView).adapter = adapter
    }

    /**
     * 为ListView填充数据
     */
    private fun filledData(date: ArrayList<TeaClassPerBean>): ArrayList<SortModel> {
        // Each TeaClassPerBean becomes one SortModel: number in other1, self, peer, teacher and
        // total scores in other2 to other5, and a sort letter from the name.
        val mSortList = ArrayList<SortModel>()
        for (i in date.indices) {
            val sortModel = SortModel()
            sortModel.name = date[i].stuName
            sortModel.other1 = date[i].stuNo
            sortModel.id = date[i].stuId
            sortModel.other2 = date[i].selfScore
            sortModel.other3 = date[i].eachScore
            sortModel.other4 = date[i].teaScore
            sortModel.other5 = date[i].totalScore
            val tokens: ArrayList<HanziToPinyin.Token>
            // Names longer than 10 characters are cut to their first 10 before pinyin conversion;
            // only the first letter is used later.
            tokens = if (date[i].stuName != null && date[i].stuName!!.length>10){
                HanziToPinyin.getInstance().get(date[i].stuName!!.substring(0,10))
            }else{
                HanziToPinyin.getInstance().get(date[i].stuName)
            }
            var sortString = ""
            // Joins the pinyin of every token; for a two-character name whose tokens give "li" and
            // "ming", sortString becomes "liming", then "L".
            for (j in tokens.indices) {
                sortString += tokens[j].target
            }
            // The sort letter is the first character of the joined pinyin, upper-cased. Anything
            // outside A-Z, such as a digit or symbol, or no pinyin at all, is filed under "#".
            sortString = sortString.take(1).uppercase()
            if (sortString.matches("[A-Z]".toRegex())) {
                sortModel.setSortLetters(sortString.uppercase())
            } else {
                sortModel.setSortLetters("#")
            }
            mSortList.add(sortModel)
        }
        return mSortList
    }

    /**
     * Matches the clicked view against the four header layouts; each branch reuses the inherited
     * gridView and popupWindow, showing that level's options in one column.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // findViewById(...).id is the layout's own id, so this branch matches when a click on
            // ll_select1 reaches here.
            findViewById<LinearLayout>(R.id.ll_select1).id -> {
                selectAdapter =
                    SelectAdapter(this, list1)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select1)
                        .setText(list1!![position].name)
                    // A picked item is shown with name and keyed by id, while the default choice
                    // at load time uses other2 and other1.
                    gradeClassId = list1!![position].id
                    popupWindow!!.dismiss()
                    // Changing the class reloads terms, which in turn reloads activities, courses
                    // and the score list.
                    net_getTerm()
                }
                // The first two dropdowns anchor their shadow on view_shadow, the last two on
                // view_shadow2.
                showPopupWindow(
                    v,
                    findViewById(R.id.view_shadow),
                    findViewById(R.id.tv_select1)
                )
            }
            findViewById<LinearLayout>(R.id.ll_select2).id -> {
                selectAdapter =
                    SelectAdapter(this, list2)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select2)
                        .setText(list2!![position].name)
                    termId = list2!![position].id
                    popupWindow!!.dismiss()
                    // A new term clears both activityId and coursesId inside these calls, so the
                    // list waits until both new responses have arrived.
                    net_activitys()
                    net_activity_courses()
                }
                showPopupWindow(
                    v,
                    findViewById(R.id.view_shadow),
                    findViewById(R.id.tv_select2)
                )
            }
            findViewById<LinearLayout>(R.id.ll_select3).id -> {
                selectAdapter =
                    SelectAdapter(this, list3)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select3)
                        .setText(list3!![position].name)
                    // Changing only the activity keeps the current course and reloads the list
                    // directly.
                    activityId = list3!![position].id
                    popupWindow!!.dismiss()
                    net_classroom_list_tea()
                }
                showPopupWindow(
                    v,
                    findViewById(R.id.view_shadow2),
                    findViewById(R.id.tv_select3)
                )
            }
            findViewById<LinearLayout>(R.id.ll_select4).id -> {
                selectAdapter =
                    SelectAdapter(this, list4)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select4)
                        .setText(list4!![position].name)
                    // Same as the activity dropdown: the current activity is kept and only the
                    // list reloads.
                    coursesId = list4!![position].id
                    popupWindow!!.dismiss()
                    net_classroom_list_tea()
                }
                showPopupWindow(
                    v,
                    findViewById(R.id.view_shadow2),
                    findViewById(R.id.tv_select4)
                )
            }
        }
    }

    /**
     * Inner class so row clicks can read the activity's current ids and start the detail screen.
     */
    inner class SortAdapter(
        private val mContext: Context,
        list: List<out SortModel>
    ) : BaseAdapter(), SectionIndexer {
        private var list: List<out SortModel>? = list

        override fun getCount(): Int {
            return if (list != null) list!!.size else 0
        }

        override fun getItem(position: Int): Any {
            return list!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * No section array is provided; sections here are the char codes of the sort letters.
         */
        override fun getSections(): Array<Any>? {
            return null
        }

        /**
         * Linear scan returning the first row whose sort letter's char code equals sectionIndex,
         * or -1. For letters A, A, B, section 66 gives 2.
         */
        override fun getPositionForSection(sectionIndex: Int): Int {
            for (i in 0 until count) {
                val sortStr: String = list!![i].getSortLetters()
                val firstChar = sortStr.uppercase()[0].toInt()
                if (firstChar == sectionIndex) {
                    return i
                }
            }
            return -1
        }

        /**
         * Char code of the row's sort letter, for example 35 for "#".
         */
        override fun getSectionForPosition(position: Int): Int {
            return list!![position].getSortLetters()[0].toInt()
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // A new row view gets a Holder stored in its tag; a recycled convertView reuses that
            // Holder instead of looking the views up again.
            var view: View? = null
            var holder: Holder? = null
            val mContent = list!![position]
            if (convertView == null) {
                holder = Holder()
                view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_class_performance_tea, parent, false)
                holder.tv_name = view!!.findViewById<TextView>(R.id.tv_group_name)
                holder.tvLetter = view.findViewById<TextView>(R.id.catalog)
                holder.tv_01 = view.findViewById<TextView>(R.id.tv_01)
                holder.tv_02 = view.findViewById<TextView>(R.id.tv_02)
                holder.tv_03 = view.findViewById<TextView>(R.id.tv_03)
                holder.tv_31 = view.findViewById<TextView>(R.id.tv_31)
                holder.tv_04 = view.findViewById<TextView>(R.id.tv_04)
                holder.ll_tea = view.findViewById<LinearLayout>(R.id.ll_tea)
                holder.view_line = view.findViewById<View>(R.id.view_line)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as Holder
            }


            //根据position获取首字母的Char ascii值
            val section = getSectionForPosition(position)
            //如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                // The letter header shows only on the first row of each letter group.
                holder.tvLetter!!.setVisibility(View.VISIBLE)
                holder.tvLetter!!.setText(mContent.getSortLetters())
                // The divider shows only when the next row has the same letter; it is hidden on
                // the last row and before a new letter header. The non-header branch below applies
                // the same rule.
                if (position + 1 <= count - 1) {
                    if (position + 1 == getPositionForSection(
                            getSectionForPosition(
                                position + 1
                            )
                        )
                    ) {
                        holder.view_line!!.setVisibility(View.GONE)
                    } else {
                        holder.view_line!!.setVisibility(View.VISIBLE)
                    }
                } else {
                    holder.view_line!!.setVisibility(View.GONE)
                }
            } else {
                holder.tvLetter!!.setVisibility(View.GONE)
                if (position + 1 <= count - 1) {
                    if (position + 1 == getPositionForSection(
                            getSectionForPosition(
                                position + 1
                            )
                        )
                    ) {
                        holder.view_line!!.setVisibility(View.GONE)
                    } else {
                        holder.view_line!!.setVisibility(View.VISIBLE)
                    }
                } else {
                    holder.view_line!!.setVisibility(View.GONE)
                }
            }
            //姓名，学号
            if ("" != list!![position].other1) {
                holder.tv_name!!.setText("" + list!![position].name + "(" + list!![position].other1 + ")")
            } else {
                holder.tv_name!!.setText("" + list!![position].name)
            }
            holder.tv_01!!.setText("学生自评：" + list!![position].other2)
            holder.tv_02!!.setText("学生互评：" + list!![position].other3)
            holder.tv_03!!.setText("教师评：" + list!![position].other4)
            holder.tv_04!!.setText("总分：" + list!![position].other5)
            // toString on a null field gives "null", so this joined string is empty only when both
            // name and teacher score are empty strings.
            if ("" == list!![position].name.toString() + list!![position].other4.toString()
            ) { //姓名与教师评拼接后为空
                holder.tv_31!!.setVisibility(View.GONE)
            } else { //否则可点击进入详情
                holder.tv_31!!.setVisibility(View.VISIBLE)
                // The intent reads coursesId, activityId and termId when the row is tapped, so it
                // carries the current selections even if they changed after the row was drawn.
                holder.ll_tea!!.setOnClickListener {
                    val intent =
                        Intent(this@TeaClassPerActivity, TeaClassPerDetailActivity::class.java)
                    intent.putExtra("stuId", "" + list!![position].id)
                    intent.putExtra("couId", coursesId)
                    intent.putExtra("paiId", activityId)
                    intent.putExtra("termId", termId)
                    intent.putExtra("title", title)
                    startActivity(intent)
                }
            }
            return view
        }

        /**
         * Caches the looked-up views of one row so recycled rows skip findViewById.
         */
        inner class Holder {
            var tvLetter: TextView? = null
            var tv_name: TextView? = null
            var tv_01: TextView? = null
            var tv_02: TextView? = null
            var tv_03: TextView? = null
            var tv_04: TextView? = null
            var tv_31: TextView? = null
            var ll_tea: LinearLayout? = null
            var view_line: View? = null
        }
    }
}
