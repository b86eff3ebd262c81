/*
 * Shows a teacher the students of one class for one term, sorted by the pinyin first letter of
 * each name, with a letter side bar for jumping. Loading runs as a chain of requests. The class
 * list sets the first class, that class's terms set the first term, and the class and term ids
 * then fetch the students, which initData converts, sorts and hands to SortAdapter. In onClick,
 * choosing a class restarts the chain from the term request, while choosing a term refetches only
 * the students. gradeClassId and termId carry the current choice between these steps, and tapping
 * a student opens the detail screen with the sorted list and the tapped index.
 */
package ralletor.com.mobile_middle3_android.activity.growthplan.tea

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
import android.widget.SectionIndexer
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.CharacterParser
import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SideBar
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

/**
 * 教师端成长计划历史：按班级和学期查看学生列表
 */
class TeaGrowthPlanHisActivity : BaseActivity(), View.OnClickListener {

    /**
     * Students in the same order as the displayed rows, rebuilt in initData, so a row index also
     * indexes this list when it is sent to the detail screen.
     */
    private var stuList = ArrayList<StudentBean>()
    private var dialog: TextView? = null
    private lateinit var sideBar: SideBar
    private var adapter: SortAdapter? = null
    private lateinit var sortListView: PullToRefreshListView
    private var title = ""
    /**
     * Current class and term ids; every request reads them, so they must be set before net_getTerm
     * or net_growth_plan_list_stu runs. An empty termId means the chosen class has no terms.
     */
    private var gradeClassId = ""
    private var termId = ""
    /**
     * Raw student list parsed from the last response; null when the body parses to null.
     */
    private var beans: ArrayList<StudentBean>? = null
    private lateinit var characterParser: CharacterParser

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private lateinit var pinyinComparator: PinyinComparator
    /**
     * Class options (list1) and term options (list2) from getBean, kept for the two pickers; list2
     * is replaced each time a class's terms load.
     */
    private var list1: ArrayList<SelectBean>? = null
    private var list2: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tea_growth_plan_his)
        setLeftBtn(true)
        // Concatenating with "" makes the extra a non-null String for setTextTitle.
        title = "" + intent.getStringExtra("title")
        setTextTitle(title)
        initView()
    }

    private fun initView() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance()

        pinyinComparator = PinyinComparator()

        sideBar = findViewById(R.id.sidrbar)
        sideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {

            // Sections are character codes, so the touched letter's first char, for example 'C' as
            // 67, finds the first row filed under C; -1 means no student has that letter and the
            // list does not move.
            override fun onTouchingLetterChanged(s: String?) {
                //该字母首次出现的位置
                if (adapter != null) {
                    if (s != null && s.isNotEmpty()) {
                        val position = adapter!!.getPositionForSection(s[0].toInt())
                        if (position != -1) {
                            // The +1 here and the -1 in the item click handler convert between
                            // adapter index and list view row, which this code treats as offset by
                            // one.
                            sortListView.refreshableView.setSelection(position + 1)
                        }
                    }
                }
            }
        })

        sortListView = findViewById(R.id.sortlist)
        // Pulling is disabled; the list reloads only through the pickers.
        sortListView.mode = (PullToRefreshBase.Mode.DISABLED)
        // The class request comes first because the term and student requests need gradeClassId. A
        // null or empty class list stops the chain, and no further request is made.
        net_comment_get_Class_Grade("growth", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                list1 = getBean(bean.data, 1)
                if (list1 != null) {
                    if (list1!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select1).text = list1!![0].getOther2()
                        gradeClassId = list1!![0].getOther1()
                        net_getTerm()
                    }
                }
            }
        })
    }

    /**
     * Loads the terms of gradeClassId and, when there is at least one, selects the first and loads
     * its students; a null term list changes nothing on screen.
     */
    private fun net_getTerm() {
        net_comment_get_Term("growth_plan_history_term", gradeClassId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                list2 = getBean(bean.data, 2)
                if (list2 != null) {
                    if (list2!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select2).text = list2!![0].getOther2()
                        termId = list2!![0].getOther1()
                        net_growth_plan_list_stu()
                    } else {
                        // A class without terms: no term, and the no-data view covers the
                        // previous class's students.
                        findViewById<TextView>(R.id.tv_select2).text = ""
                        termId = ""
                        setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                    }
                }
            }
        })
    }

    /**
     * 获取学生列表
     */
    private fun net_growth_plan_list_stu() {
        val map = HashMap<String, String>()
        map["classId"] = gradeClassId
        map["termId"] = termId
        // Both ids are sent as they stand, so an empty termId is sent as an empty value.
        NetTools.net(map, Urls().growth_plan_history_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "growth_plan_history_student = " + bean.data)
                beans = Gson().fromJson(bean.data, object : TypeToken<ArrayList<StudentBean>>() {}.type)
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    // Passing the size lets an empty array show the no-data view, while initData
                    // still runs, installs an empty adapter and hides the side bar.
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    initData()
                }
            }
        })
    }

    private fun initData() {
        // Steps must run in this order: convert, sort, then build the side bar letters and adapter
        // from the sorted list, so that sections and rows agree.
        SourceDateList = filledData(beans!!)
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList as MutableList<SortModel>, pinyinComparator)

        sideBar.setIndexLetters(getIndexLetters(SourceDateList as MutableList<SortModel>))
        // A new adapter is built on every load instead of updating the old one.
        adapter = SortAdapter(this, SourceDateList as MutableList<SortModel>)
        sortListView.setAdapter(adapter)

        // stuList is rebuilt from the sorted models, not from beans, so its order matches the
        // rows; statusText carries the evaluation flag stored in other2.
        stuList.clear()
        if (SourceDateList!!.isNotEmpty()) {
            sideBar.visibility = View.VISIBLE
            for (i in SourceDateList!!.indices) {
                val bean = StudentBean()
                bean.stuId = SourceDateList!![i].getId()
                bean.stuName = SourceDateList!![i].getName()
                bean.stuNo = SourceDateList!![i].getOther1()
                bean.statusText = SourceDateList!![i].getOther2()
                stuList.add(bean)
            }
        } else {
            sideBar.visibility = View.GONE
        }

        sortListView.refreshableView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val intent = Intent(this@TeaGrowthPlanHisActivity, TeaGrowthPlanHisDetailActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("list", stuList as Serializable)
                intent.putExtra("gradeClassId", gradeClassId)
                // Adapter index of the tapped student in stuList, after removing the one-row
                // offset.
                intent.putExtra("position", position - 1)
                intent.putExtra("termId", termId)
                startActivity(intent)
            }
        }
    }

    /**
     * Sorted models backing the adapter; null until the first student list arrives.
     */
    private var SourceDateList: List<SortModel>? = null

    /**
     * 为ListView填充数据
     */
    private fun filledData(date: ArrayList<StudentBean>): ArrayList<SortModel> {
        // Copies each student into a SortModel: other1 holds the student number, other2 the
        // evaluation flag, and the sort letter is taken from the name's pinyin.
        val mSortList = ArrayList<SortModel>()

        for (i in date.indices) {
            val sortModel = SortModel()
            sortModel.setName(date[i].stuName)
            sortModel.setOther1(date[i].stuNo)
            sortModel.setOther2(date[i].isEvaluate)
            sortModel.setId(date[i].stuId)
            //汉字转换成拼音
            val tokens: ArrayList<*>
            tokens = if (date[i].stuName != null) {
                when {
                    // Only the first 10 characters are converted, since just the first letter of
                    // the result is used.
                    date[i].stuName!!.length > 10 -> {
                        val sub = date[i].stuName!!.substring(0, 10)
                        HanziToPinyin.getInstance().get(sub)
                    }
                    else -> {
                        HanziToPinyin.getInstance().get(date[i].stuName)
                    }
                }
            } else {
                // A null name is passed to the converter as it is.
                HanziToPinyin.getInstance().get(date[i].stuName)
            }
            var pinyin = ""
            for (j in tokens.indices) {
                val token = tokens[j] as HanziToPinyin.Token
                pinyin += token.target
            }
            // For example, a name whose pinyin begins with "l" gets sort letter "L"; take(1) on an
            // empty result yields "", which fails the match below.
            var sortString = pinyin.take(1).toUpperCase()
            // A first character that is not A to Z, such as a digit, or an empty name puts the
            // student under "#".
            if (sortString.matches(Regex("[A-Z]"))) {// 正则表达式，判断首字母是否是英文字母
                sortModel.setSortLetters(sortString.toUpperCase())
            } else {
                sortModel.setSortLetters("#")
            }
            mSortList.add(sortModel)
        }
        return mSortList
    }

    override fun onClick(v: View) {
        val id = v.id
        // The clicked view is matched by comparing its id with those of the two selector layouts.
        if (id == findViewById<LinearLayout>(R.id.ll_select1).id) {
            selectAdapter = SelectAdapter(this, list1)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select1).text = (list1!![position].getName())
                    // A class choice resets the term chain: net_getTerm picks that class's first
                    // term and reloads the students.
                    gradeClassId = list1!![position].getId()
                    popupWindow!!.dismiss()
                    net_getTerm()
                }
            }
            showPopupWindow(v, findViewById(R.id.view_shadow), findViewById(R.id.tv_select1))
        } else if (id == findViewById<LinearLayout>(R.id.ll_select2).id) {
            selectAdapter = SelectAdapter(this, list2)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select2).text = (list2!![position].getName())
                    termId = list2!![position].getId()
                    popupWindow!!.dismiss()
                    // A term choice keeps the class and refetches only the students.
                    net_growth_plan_list_stu()
                }
            }
            showPopupWindow(v, findViewById(R.id.view_shadow), findViewById(R.id.tv_select2))
        }
    }

    /**
     * List adapter that is also the side bar's index: a section is the character code of a row's
     * sort letter, so "A" is 65 and "#" is 35. Rows must already be sorted so each section's rows
     * are contiguous.
     */
    class SortAdapter(private val mContext: Context, private var list: List<SortModel>) : BaseAdapter(), SectionIndexer {

        /**
         * Swaps in a new backing list and redraws without rebuilding the adapter.
         */
        fun updateListView(list: List<SortModel>) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Recycles row views through ViewHolder. The first row of each section shows its letter
         * header, and the divider under a row is hidden when the next row starts a new section or
         * the row is last.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            var view = view
            val mContent: SortModel = list[position]
            val viewHolder: ViewHolder
            if (view == null) {
                viewHolder = ViewHolder()
                view = LayoutInflater.from(mContext).inflate(R.layout.item_student, null)
                viewHolder.tv_name = view!!.findViewById(R.id.tv_name)
                viewHolder.tvLetter = view.findViewById(R.id.catalog)
                viewHolder.tv_status = view.findViewById(R.id.tv_status)
                viewHolder.view_line = view.findViewById(R.id.view_line)
                view.tag = viewHolder
            } else {
                viewHolder = view.tag as ViewHolder
            }
            //根据position获取分类的首字母的Char ascii值
            val section = getSectionForPosition(position)

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter!!.visibility = View.VISIBLE
                viewHolder.tvLetter!!.text = mContent.getSortLetters()
                // 下一个位置是新分类的开头或已是最后一项时隐藏分隔线，否则显示
                if (position + 1 <= count - 1) {
                    if (position + 1 == getPositionForSection(getSectionForPosition(position + 1))) {
                        viewHolder.view_line!!.visibility = View.GONE
                    } else {
                        viewHolder.view_line!!.visibility = View.VISIBLE
                    }
                } else {
                    viewHolder.view_line!!.visibility = View.GONE
                }
            } else {
                // Rows after the first in a section hide the header; their divider follows the
                // same next-row rule.
                viewHolder.tvLetter!!.visibility = View.GONE
                viewHolder.view_line!!.visibility = View.VISIBLE
                if (position + 1 <= count - 1) {
                    if (position + 1 == getPositionForSection(getSectionForPosition(position + 1))) {
                        viewHolder.view_line!!.visibility = View.GONE
                    } else {
                        viewHolder.view_line!!.visibility = View.VISIBLE
                    }
                } else {
                    viewHolder.view_line!!.visibility = View.GONE
                }
            }

            // The student number is shown in parentheses unless it is empty, null or the text
            // "null".
            if (list[position].getOther1() != "" && list[position].getOther1() != "null" && list[position].getOther1() != null) {
                viewHolder.tv_name!!.text = (list[position].getName() + "(" + list[position].getOther1() + ")")
            } else {
                viewHolder.tv_name!!.text = (list[position].getName())
            }
            // "1" shows evaluated and "0" not evaluated; other values leave the status text
            // unchanged.
            if (list[position].getOther2() == "1") {
                viewHolder.tv_status!!.text = ("已评价")
            } else if (list[position].getOther2() == "0") {
                viewHolder.tv_status!!.text = ("未评价")
            }

            return view
        }

        /**
         * No section array is given; the side bar finds rows through getPositionForSection.
         */
        override fun getSections(): Array<Any>? {
            return null
        }

        /**
         * Requires a non-empty sort letter; filledData always sets exactly one character.
         */
        override fun getSectionForPosition(position: Int): Int {
            return list[position].getSortLetters()[0].toInt()
        }

        /**
         * Linear scan returning the first row whose uppercased letter code equals the section. For
         * example, with rows A, A, C, section 67 returns 2 and section 66 returns -1.
         */
        override fun getPositionForSection(section: Int): Int {
            for (i in 0 until count) {
                val sortStr = list[i].getSortLetters()
                val firstChar = sortStr.toUpperCase()[0]
                if (firstChar.toInt() == section) {
                    return i
                }
            }
            return -1
        }

        /**
         * 提取英文的首字母，非英文字母用#代替。
         */
        private fun getAlpha(str: String): String {
            val sortStr = str.trim { it <= ' ' }.substring(0, 1).toUpperCase()
            // 正则表达式，判断首字母是否是英文字母
            return if (sortStr.matches(Regex("[A-Z]"))) {
                sortStr
            } else {
                "#"
            }
        }

        /**
         * Holds a row's child views in the view's tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            var tvLetter: TextView? = null
            var tv_name: TextView? = null
            var tv_status: TextView? = null
            var view_line: View? = null
        }
    }
}
