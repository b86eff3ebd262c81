/*
 * Shows the students of one selected grade and class for an evaluation activity, as a list grouped
 * by pinyin initial with a side letter bar. Loading is a chain of network callbacks: the grade
 * fetch sets gradeId from its first entry and starts the class fetch, which sets classId from its
 * first entry and starts the student fetch. The student response is parsed into bean, turned into
 * SortModel rows by filledData, sorted with pinyinComparator and given to SortAdapter, whose
 * section lookups also drive the side bar. Picking another grade or class in the popup replaces
 * gradeId or classId and reruns the chain from that step.
 */
package ralletor.com.mobile_middle3_android.activity.democracyevaluation.tea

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

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.TeaDemocracyEvaBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.CharacterParser
import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SideBar
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.jetbrains.anko.toast

class TeaDemocracyEvaActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the launching intent and forwarded unchanged to the history and detail screens.
     */
    private var title: String = ""
    /**
     * Last parsed student response; initData and the row click handler read its activity name,
     * date and daId.
     */
    private var bean: TeaDemocracyEvaBean? = null
    private var adapter: SortAdapter? = null
    private var characterParser: CharacterParser? = null// 汉字转换成拼音的类
    /**
     * Rows built from bean and sorted by pinyin; the adapter shows this same list, so a clicked
     * row's position indexes it directly.
     */
    private var SourceDateList: ArrayList<SortModel>? = null
    private var sortListView: ListView? = null// 右侧ListView视图
    private var sideBar: SideBar? = null// 右侧导航条
    private var dialog: TextView? = null// dialog悬浮框
    private var pinyinComparator: PinyinComparator? = null// 根据拼音来排列ListView里面的数据类
    private var selectAdapter: SelectAdapter? = null
    /**
     * Grade choices; shown in the grade popup and, on the first load, the source of the default
     * gradeId.
     */
    private var list1: List<SelectBean>? = null
    /**
     * Must be set before net_getClass runs, because the class request is made for this grade.
     */
    private var gradeId: String = ""
    private var list2: List<SelectBean>? = null
    /**
     * Sent together with gradeId in the student request, so both must already be chosen when
     * net_get_evaltea_students runs.
     */
    private var classId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_democracy_eva)
        setLeftBtn(true)
        // The non-null assertion throws if the starting intent has no "title" extra, so every
        // caller must supply it.
        title = intent.getStringExtra("title")!!
        setTextTitle(title)
        setRightBtn(true, "历史记录", object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@TeaDemocracyEvaActivity, TeaDemocracyEvaHistoryActivity::class.java)
                intent.putExtra("title", title)
                startActivity(intent)
            }
        })
        initView()
    }

    private fun initView() {
        characterParser = CharacterParser.getInstance()// 实例化汉字转拼音类
        pinyinComparator = PinyinComparator()

        sideBar = findViewById(R.id.sidrbar)
        dialog = findViewById(R.id.dialog)
        // The touched letter's character code is the section key, e.g. touching "B" looks up 66,
        // and getPositionForSection returns the first row whose sort letter is 'B', or -1 if there
        // is none.
        sideBar!!.setOnTouchingLetterChangedListener { s ->
            // 该字母首次出现的位置
            val position = adapter!!.getPositionForSection(s[0].toInt())
            if (position != -1) {
                sortListView!!.setSelection(position)
            }
        }

        // The list view is looked up before any network call, so it already exists when the
        // student callback reaches initData.
        sortListView = findViewById(R.id.country_lvcountry)


        net_get_eval_grades(object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // Only a non-empty result sets the default grade; an empty one stops the chain, so
                // no class or student request is made.
                list1 = getBean(bean.data, 5)
                if (list1 != null && list1!!.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_select1).text = list1!![0].other2
                    gradeId = list1!![0].other1
                    net_getClass()
                }
            }
        })

    }

    private fun net_getClass() {
        net_get_eval_class(gradeId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "response!!.data = " + bean.data)
                // An empty class list stops the chain here, and the old student list stays on
                // screen.
                list2 = getBean(bean.data, 17)
                if (list2 != null && list2!!.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_select2).text = list2!![0].other2
                    classId = list2!![0].other1
                    net_get_evaltea_students()
                }
            }
        })
    }

    private fun net_get_evaltea_students() {
        // The labels are reset to bare prefixes before the request, so the previous class's
        // activity name and date are not shown while the new one loads.
        findViewById<TextView>(R.id.tv_daName).text = "活动名称："
        findViewById<TextView>(R.id.tv_daDate).text = "活动日期："
        val map = HashMap<String, String>()
        map["classId"] = classId
        map["gradeId"] = gradeId
        NetTools.net(map, Urls().get_evaltea_students, this@TeaDemocracyEvaActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "get_evaltea_students = " + bean.data)
                this@TeaDemocracyEvaActivity.bean = Gson().fromJson(bean.data, TeaDemocracyEvaBean::class.java)
                // A response that parses to null shows the no-data placeholder and skips initData.
                if (this@TeaDemocracyEvaActivity.bean == null) {
                    setListToastView(0, "当前不存在民主评价活动", R.mipmap.ic_no_data)
                } else {
                    initData()
                }
            }
        })
    }

    private fun initData() {
        // The student count is passed with the no-data message, so an activity without students is
        // handled here as well.
        setListToastView(bean!!.studentView.size, "当前不存在民主评价活动", R.mipmap.ic_no_data)
        findViewById<TextView>(R.id.tv_daName).text = "活动名称：" + bean!!.daName
        findViewById<TextView>(R.id.tv_daDate).text = "活动日期：" + bean!!.daDate
        SourceDateList = filledData(bean!!.studentView)
        // Sorting has to happen before the side bar letters and the adapter are set up, because
        // getPositionForSection returns the first matching row and assumes each letter's rows are
        // next to each other.
        Collections.sort(SourceDateList, pinyinComparator)
        sideBar!!.setIndexLetters(getIndexLetters(SourceDateList!!))


        adapter = SortAdapter(this, SourceDateList!!)
        sortListView!!.adapter = adapter
        // With no rows, the letter bar is hidden, because no letter would match a row.
        if (!SourceDateList!!.isEmpty()) {
            sideBar!!.visibility = View.VISIBLE
        } else {
            sideBar!!.visibility = View.GONE
        }

        // Only rows whose other2 is "true" open the detail screen; filledData fills other2 from
        // isEval, so any other value shows a toast asking the user to evaluate on a computer.
        sortListView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if ("true" == SourceDateList!![position].other2) {
                val intent = Intent(this@TeaDemocracyEvaActivity, TeaDemocracyEvaDetailActivity::class.java)
                intent.putExtra("position", position)
                intent.putExtra("daId", "" + bean!!.daId)
                // The whole sorted list is passed along with the clicked index, so the detail
                // screen gets the same order this list uses.
                intent.putExtra("list", SourceDateList)
                intent.putExtra("title", title)
                intent.putExtra("gradeId", gradeId)
                intent.putExtra("classId", classId)
                startActivity(intent)
            } else {
                toast("您还未对该学生进行评价，请到电脑端进行评价操作")
            }
        }
    }


    /**
     * 为ListView填充数据
     */
    private fun filledData(date: ArrayList<TeaDemocracyEvaBean.StudentViewBean>): ArrayList<SortModel> {
        // Each student gives one SortModel: name, stuNo in other1, isEval as text in other2, total
        // score in other3 and stuId as the id.
        val mSortList = ArrayList<SortModel>()

        val size = date.size
        for (i in 0 until size) {
            val sortModel = SortModel()
            sortModel.name = date[i].stuName.toString() + ""
            sortModel.other1 = date[i].stuNo.toString() + ""
            sortModel.other2 = date[i].isEval.toString() + ""
            sortModel.other3 = date[i].stuTotalScore.toString() + ""
            sortModel.id = "" + date[i].stuId

            // 名字过长时只取前10个字转拼音
            var tokens: ArrayList<HanziToPinyin.Token>
            tokens = if (date[i].stuName != null && date[i].stuName!!.length > 10) {
                HanziToPinyin.getInstance().get(date[i].stuName!!.substring(0, 10))
            } else {
                HanziToPinyin.getInstance().get(date[i].stuName)
            }
            var pinyin = ""
            for (k in tokens.indices) {
                pinyin = pinyin + tokens[k].target
            }
            // The first pinyin letter becomes the group letter; anything outside A-Z, or an empty
            // name, is grouped under "#".
            val sortString = pinyin.take(1).toUpperCase()
            if (sortString.matches("[A-Z]".toRegex())) {
                sortModel.sortLetters = sortString.toUpperCase()
            } else {
                sortModel.sortLetters = "#"
            }

            mSortList.add(sortModel)
        }
        return mSortList

    }

    /**
     * Both branches point the shared gridView at one of the two lists, set its item handler, then
     * open the popup; choosing an item dismisses the popup and reloads from the level that
     * changed.
     */
    override fun onClick(view: View) {
        if (view.id == findViewById<LinearLayout>(R.id.ll_select1).id) {
            selectAdapter = SelectAdapter(this, list1)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                findViewById<TextView>(R.id.tv_select1).text = list1!![position].name
                // Picking a grade restarts from the class fetch, which resets classId to the first
                // class of that grade before students are loaded.
                gradeId = list1!![position].id
                popupWindow!!.dismiss()
                net_getClass()
            }
            showPopupWindow(view, findViewById(R.id.view_shadow), findViewById(R.id.tv_select1))
        } else if (view.id == findViewById<LinearLayout>(R.id.ll_select2).id) {
            selectAdapter = SelectAdapter(this, list2)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                findViewById<TextView>(R.id.tv_select2).text = list2!![position].name
                classId = list2!![position].id
                popupWindow!!.dismiss()
                net_get_evaltea_students()
            }
            showPopupWindow(view, findViewById(R.id.view_shadow), findViewById(R.id.tv_select2))
        }

    }


    /**
     * Adapts the sorted SortModel list to the ListView and serves as its SectionIndexer, using the
     * character code of each row's first sort letter as the section number.
     */
    inner class SortAdapter(private val mContext: Context, list: ArrayList<SortModel>) : BaseAdapter(), SectionIndexer {

        /**
         * May be null; getCount then reports 0, while the other methods assert it is non-null.
         */
        private var list: List<SortModel>? = list

        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         */
        fun updateListView(list: List<SortModel>) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return if (list == null) 0 else list!!.size
        }

        override fun getItem(position: Int): Any {
            return list!![position]
        }

        /**
         * The row position is used as the item id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Rows are reused through the ViewHolder kept in the view's tag, so every branch below
         * sets visibility and text explicitly so values from a recycled row are overwritten.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
            var view = view
            val viewHolder: ViewHolder
            val mContent = list!![position]
            if (view == null) {
                viewHolder = ViewHolder()
                view = LayoutInflater.from(mContext).inflate(R.layout.item_student, parent, false)
                viewHolder.tv_name = view!!.findViewById(R.id.tv_name)
                viewHolder.tv_status = view.findViewById(R.id.tv_status)
                viewHolder.tvLetter = view.findViewById(R.id.catalog)
                viewHolder.view_line = view.findViewById(R.id.view_line)
                view.tag = viewHolder
            } else {
                viewHolder = view.tag as ViewHolder
            }

            // 如果当前位置等于该分类首字母的Char的位置,则认为是第一次出现的位置
            if (position == getPositionForSection(getSectionForPosition(position))) {
                viewHolder.tvLetter!!.visibility = View.VISIBLE
                viewHolder.tvLetter!!.text = mContent.sortLetters
                // The divider is hidden when the next row starts a new letter or when this is the
                // last row. With letters A, A, B: row 0 shows header A and a divider, row 1 has no
                // header or divider, and row 2 shows header B with no divider.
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
                viewHolder.tvLetter!!.visibility = View.GONE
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

            // A non-empty student number is added in brackets, e.g. "Name(12)"; otherwise only the
            // name is shown.
            if ("" != list!![position].other1 && list!![position].other1 != null) {
                viewHolder.tv_name!!.text = list!![position].name + "(" + list!![position].other1 + ")"
            } else {
                viewHolder.tv_name!!.text = list!![position].name
            }
            // Evaluated students show their total score from other3; all others show "未评价".
            if ("true" == list!![position].other2) {
                viewHolder.tv_status!!.text = list!![position].other3
            } else {
                viewHolder.tv_status!!.text = "未评价"
            }
            return view
        }


        /**
         * No section objects are given; the side bar gets its letters through setIndexLetters in
         * initData.
         */
        override fun getSections(): Array<Any>? {
            return null
        }

        /**
         * Linear scan from the top, so getView pays up to two full scans per row; it returns the
         * first row whose sort letter's code equals section, or -1.
         */
        override fun getPositionForSection(section: Int): Int {
            for (i in 0 until count) {
                val sortStr = list!![i].sortLetters!!.toUpperCase()
                val firstChar = sortStr[0]
                if (firstChar.toInt() == section) {
                    return i
                }
            }

            return -1
        }

        override fun getSectionForPosition(position: Int): Int {
            // For example, "A" gives 65 and "#" gives 35; the non-null assertion relies on
            // filledData setting sortLetters for every row.
            return list!![position].sortLetters!![0].toInt()
        }


        /**
         * Holds the four views of an item_student row so they are looked up only once, when the
         * row is inflated.
         */
        inner class ViewHolder {
            var tvLetter: TextView? = null
            var tv_name: TextView? = null
            var tv_status: TextView? = null
            var view_line: View? = null
        }
    }


}
