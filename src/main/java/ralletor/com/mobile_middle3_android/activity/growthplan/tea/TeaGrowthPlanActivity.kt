/*
 * Shows the students of one class in a list sorted by the pinyin of their names, with a letter
 * side bar that jumps to each letter group. On start it fetches the class choices, takes the first
 * one, then fetches that class's students through net_growth_plan_list_stu. initData turns the
 * students into SortModel rows through filledData, sorts them, hands them to SortAdapter and
 * copies them back into stuList in the same order. A tap on a row opens the detail screen with
 * that list and an index into it. onClick lets the user pick another class from a popup, which
 * sets gradeClassId and refetches the students.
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
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Network callbacks, the side bar, the adapter and the click handlers all share the selected class
 * id and the student lists held here, so each new fetch replaces them together.
 */
class TeaGrowthPlanActivity : BaseActivity(), View.OnClickListener {
    /**
     * Students converted to SortModel and sorted by pinyin; the adapter rows and stuList both
     * follow this order, so an index in one is valid in the other.
     */
    private var SourceDateList: ArrayList<SortModel>? = null

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private var pinyinComparator: PinyinComparator? = null

    private var adapter: SortAdapter? = null

    private var gradeClassId = ""
    private var title = ""

    /**
     * Raw students parsed from the server, in server order; replaced on every fetch.
     */
    private var beans: ArrayList<StudentBean>? = null
    /**
     * Class choices for the popup; on first load entry 0 is preselected.
     */
    private var list1: ArrayList<SelectBean>? = null

    private var selectAdapter: SelectAdapter? = null

    private var characterParser: CharacterParser? = null

    private var dialog: TextView? = null
    private var sortListView: PullToRefreshListView? = null
    /**
     * 字母栏
     */
    private var sideBar: SideBar? = null
    /**
     * Rebuilt in sorted order on each load so the detail screen receives a list whose indices
     * match the visible rows.
     */
    private var stuList = ArrayList<StudentBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_growth_plan)
        setLeftBtn(true)
        // Falls back to an empty title when the extra is absent; the same title is passed on to
        // the history and detail screens.
        title = intent.getStringExtra("title") ?: ""
        setTextTitle(title)
        setRightBtn(true, "历史记录", object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@TeaGrowthPlanActivity, TeaGrowthPlanHisActivity::class.java)
                intent.putExtra("title", title)
                startActivity(intent)
            }
        })
        initView()
    }

    /**
     * 初始化view空间
     */
    private fun initView() {
        characterParser = CharacterParser.getInstance()

        pinyinComparator = PinyinComparator()
        sideBar = findViewById<SideBar>(R.id.sidrbar)
        // Touching a letter scrolls to the first student whose group letter matches.
        sideBar!!.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String?) {
                //该字母首次出现的位置
                if (adapter != null && s != null && s.isNotEmpty()) {
                    // The section key is the letter's char code, for example 'B' gives 66, the
                    // same key getSectionForPosition produces.
                    val position = adapter!!.getPositionForSection(s[0].toInt())
                    if (position != -1) {
                        // Shifts by one row, the same offset the item click undoes with position -
                        // 1.
                        sortListView!!.refreshableView.setSelection(position + 1)
                    }
                }
            }
        })
        sortListView = findViewById<PullToRefreshListView>(R.id.country_lvcountry)
        // Pulling is off; the list only reloads when a class is chosen.
        sortListView!!.mode = PullToRefreshBase.Mode.DISABLED
        // The student request runs only after the class list arrives and is non-empty; an empty
        // class list leaves the screen without a student request.
        net_comment_get_Class_Grade("growth", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                list1 = getBean(bean!!.data, 1)
                if (list1 != null) {
                    if (list1!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select1).text = list1!![0].other2
                        gradeClassId = list1!![0].other1
                        net_growth_plan_list_stu()
                    }
                }
            }
        })
    }

    private fun net_growth_plan_list_stu() {
        val map = HashMap<String, String>()
        map["classId"] = gradeClassId
        NetTools.net(map, Urls().growth_plan_list_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "growth_plan_list_student = " + bean.data)
                // Gson yields null when the data is JSON null or missing, which takes the no-data
                // branch.
                beans = Gson().fromJson(bean.data, object : TypeToken<ArrayList<StudentBean?>?>() {}.type)
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    initData()
                }
            }
        })

    }

    private fun initData() {
        // 根据a-z进行排序源数据
        SourceDateList = filledData(beans!!)
        // Sorting must come before the side bar letters and the adapter are built, because both
        // rely on each letter group being contiguous.
        Collections.sort(SourceDateList!!, pinyinComparator)
        sideBar!!.setIndexLetters(getIndexLetters(SourceDateList!!))
        adapter = SortAdapter(this, SourceDateList!!)
        sortListView!!.setAdapter(adapter)
        // Cleared first so changing class does not append the new students to the previous ones.
        stuList.clear()
        if (SourceDateList!!.isNotEmpty()) {
            sideBar!!.visibility = View.VISIBLE
            // Copies each sorted row back into a StudentBean; statusText receives other2, which
            // filledData filled from isEvaluate.
            for (i in SourceDateList!!.indices) {
                val bean = StudentBean()
                bean.stuId = SourceDateList!![i].id
                bean.stuName = SourceDateList!![i].name
                bean.stuNo = SourceDateList!![i].other1
                bean.statusText = SourceDateList!![i].other2
                stuList.add(bean)
            }
        } else {
            sideBar!!.visibility = View.GONE
        }
        // Set again on every load, so the handler always reads the current stuList and
        // gradeClassId.
        sortListView!!.refreshableView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Log.e("zj", "stuList = " + stuList.toString())
                Log.e("zj", "position = " + position)
                val intent = Intent(this@TeaGrowthPlanActivity, TeaGrowthPlanDetailActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("list", stuList as Serializable?)
                intent.putExtra("gradeClassId", gradeClassId)
                // Turns the list view position back into an index in stuList; for example, the
                // first student arrives as 1 and is sent as 0.
                intent.putExtra("position", position - 1)
                startActivity(intent)
            }
        }
    }

    /**
     * 为ListView填充数据
     */
    private fun filledData(date: ArrayList<StudentBean>): ArrayList<SortModel> {
        val mSortList = ArrayList<SortModel>()
        for (i in date.indices) {
            val model = SortModel()
            model.name = date[i].stuName
            model.other1 = date[i].stuNo
            model.other2 = date[i].isEvaluate
            model.id = date[i].stuId
            val pinyinArrayList: ArrayList<HanziToPinyin.Token>
            pinyinArrayList = if (date[i].stuName != null) {
                // Only the first ten characters of a long name are converted, since only the first
                // letter of the result is used.
                if (date[i].stuName!!.length > 10) {
                    HanziToPinyin.getInstance().get(date[i].stuName!!.substring(0, 10))
                } else {
                    HanziToPinyin.getInstance().get(date[i].stuName)
                }
            } else {
                HanziToPinyin.getInstance().get(date[i].stuName)
            }
            //汉字转换成拼音
            var pinyin = ""
            for (j in pinyinArrayList.indices) {
                pinyin += pinyinArrayList[j].target
            }
            // Only the first pinyin letter decides the group. For example, pinyin "zhangsan" files
            // under "Z", and anything not A-Z, or an empty name, files under "#".
            val sortString = pinyin.take(1).uppercase(Locale.getDefault())
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]".toRegex())) {
                model.sortLetters = sortString.uppercase(Locale.getDefault())
            } else {
                model.sortLetters = "#"
            }
            mSortList.add(model)
        }
        return mSortList
    }

    override fun onClick(view: View) {
        // Only the class selector is handled; any other clicked view does nothing.
        if (view.id == findViewById<View>(R.id.ll_select1).id) {
            //年级
            selectAdapter = SelectAdapter(this, list1)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select1).text = list1!![position].name
                    gradeClassId = list1!![position].id
                    popupWindow!!.dismiss()
                    net_growth_plan_list_stu()
                }
            }
            showPopupWindow(view, findViewById(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))
        }
    }

    /**
     * Sections are keyed by the char code of each row's group letter rather than by an index into
     * getSections, and lookups assume rows of the same letter sit together.
     */
    class SortAdapter(private val mContext: Context, private var list: List<SortModel>) : BaseAdapter(), SectionIndexer {
        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         *
         * @param list
         */
        fun updateListView(list: List<SortModel>) {
            // Replaces the backing list and redraws; section lookups use the new list at once.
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
         * Reuses a recycled row through its ViewHolder, shows the letter header only on the first
         * row of each group, and hides the divider before the next group.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val mContent = list[position]
            val viewHolder: ViewHolder
            if (convertView == null) {
                viewHolder = ViewHolder()
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_student, null)
                viewHolder.tv_name = convertView.findViewById<TextView>(R.id.tv_name)
                viewHolder.tvLetter = convertView.findViewById<TextView>(R.id.catalog)
                viewHolder.tv_status = convertView.findViewById<TextView>(R.id.tv_status)
                viewHolder.view_line = convertView.findViewById<View>(R.id.view_line)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }

            //根据position获取分类的首字母的Char ascii值
            val section = getSectionForPosition(position)

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter!!.visibility = View.VISIBLE
                viewHolder.tvLetter!!.text = mContent.sortLetters
                // The divider is hidden when the next row starts a new group or this is the last
                // row. For example, with rows A, A, B: row 0 shows header "A" and a divider, row 1
                // hides its divider because row 2 starts "B", and row 2 shows header "B" with no
                // divider because it is last.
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
                // The divider is first shown, then the same next-row check decides whether it
                // stays.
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
            //设置数据
            if (list[position].other1 != "" && list[position].other1 != "null" && list[position].other1 != null) {
                viewHolder.tv_name!!.text = list[position].name + "(" + list[position].other1 + ")"
            } else {
                viewHolder.tv_name!!.text = list[position].name
            }
            // Only "1" and "0" show a status; any other value shows none.
            if (list[position].other2 == "1") {
                viewHolder.tv_status!!.text = "已评价"
            } else if (list[position].other2 == "0") {
                viewHolder.tv_status!!.text = "未评价"
            } else {
                viewHolder.tv_status!!.text = ""
            }
            return convertView!!
        }

        /**
         * No section array is provided; callers use the char-code keys directly.
         */
        override fun getSections(): Array<Any?>? {
            return null
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        override fun getSectionForPosition(position: Int): Int {
            // For example, group letter "A" gives 65 and "#" gives 35.
            return list[position].sortLetters[0].toInt()
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        override fun getPositionForSection(sectionIndex: Int): Int {
            // Linear scan from the top; getView calls it up to twice per row, so each call costs
            // time in proportion to the list length.
            for (i in 0 until count) {
                val sortStr = list[i].sortLetters
                // Uppercases before comparing, so a lowercase group letter still matches an
                // uppercase key.
                val firstChar = sortStr!!.uppercase(Locale.getDefault())[0].toInt()
                if (firstChar == sectionIndex) {
                    return i
                }
            }
            return -1
        }

        /**
         * 提取英文的首字母，非英文字母用#代替
         */
        private fun getAlpha(str: String): String {
            // Drops leading characters up to and including space, then keeps one uppercased
            // letter; for example, " li" gives "L" and "3a" gives "#".
            val sortStr = str.trim { it <= ' ' }.substring(0, 1).uppercase(Locale.getDefault())

            // 正则表达式，判断首字母是否是英文字母
            return if (sortStr.matches("[A-Z]".toRegex())) {
                sortStr
            } else {
                "#"
            }
        }

        /**
         * Holds a row's looked-up views in the row's tag so recycled rows skip findViewById.
         */
        class ViewHolder {
            var tvLetter: TextView? = null
            var tv_name: TextView? = null
            var tv_status: TextView? = null
            var view_line: View? = null
        }
    }

}
