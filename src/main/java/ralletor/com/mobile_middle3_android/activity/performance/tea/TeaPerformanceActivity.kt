/*
 * Shows a pinyin-sorted, letter-indexed list of the students in one grade and class, and lets the
 * user tick students and then open a card-sending or score-deducting screen for them. On start,
 * initView fetches grades and picks the first one, net_getClass fetches that grade's classes and
 * picks the first one, and net_performance_student_list fetches the students, which initData turns
 * into sorted SortModel rows for SortAdapter. Tapping a row toggles isChecked on the shared
 * SourceDateList entry and adds it to or removes it from mPeople, the selection that tv_send and
 * tv_minus forward. The companion flag makes the next onResume reload the student list.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SectionIndexer
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.MenuAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.PerforStuBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.ScreenTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.ListViewPopupWindow
import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SideBar
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.util.Collections

import org.jetbrains.anko.toast

/**
 * Handles clicks itself: onClick tells the grade selector, class selector, send button and minus
 * button apart by comparing view ids.
 */
class TeaPerformanceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Letter index strip beside the list; initData sets its letters from the sorted rows, and
     * touching a letter scrolls the list to that letter's first row.
     */
    private var sideBar: SideBar? = null

    /**
     * Starts empty and is set either from the first fetched grade or from the grade popup; it is
     * sent as a request parameter and forwarded as an extra.
     */
    private var gradeId: String = ""
    /**
     * Set from the first class of the current grade or from the class popup; it is used for the
     * student list request, for net_programIsCreatResult and as an extra.
     */
    private var classId: String = ""
    /**
     * Read from the launching intent's "title" extra, shown as the screen title and passed on to
     * the history screen.
     */
    private var title: String = ""
    private var dialog: TextView? = null
    private var adapter: SortAdapter? = null
    private var sortListView: ListView? = null
    private var iv_right: ImageView? = null
    private var pinyinComparator: PinyinComparator? = null
    /**
     * Currently ticked students, holding the same SortModel objects as SourceDateList; initData
     * and opening the grade selector both empty it.
     */
    var mPeople = java.util.ArrayList<SortModel>()
    /**
     * Sorted rows backing the adapter; row clicks index into it by list position, so it must stay
     * in the same order as the adapter's list.
     */
    var SourceDateList: java.util.ArrayList<SortModel>? = null
    /**
     * Labels of the overflow menu; the click handler compares the label text at the tapped
     * position, so the text itself decides which screen opens.
     */
    private var mMenuItems = java.util.ArrayList<String>()
    private var gradeList: java.util.ArrayList<SelectBean>? = null
    private var classList: java.util.ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null
    private var bean: PerforStuBean? = null
    private var mPopupWindow: ListViewPopupWindow? = null
    private var mMenuAdapter: MenuAdapter? = null

    companion object {
        /**
         * Shared by all instances because it lives in the companion; when it is true at onResume,
         * the student list is fetched again and the flag is reset.
         */
        var flag: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_performance)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (flag) {
            // The flag is cleared right after the request is started, so one request to refresh
            // causes only one reload.
            net_performance_student_list()
            flag = false
        }
    }

    private fun initView() {
        setLeftBtn(true)
        // Whatever string is read here is also put into the "History" intent in the menu handler.
        title = intent.getStringExtra("title").toString()
        setTextTitle(title)
        iv_right = findViewById(R.id.iv_right)
        // The popup is built by initPopWindow("2") later in this same synchronous initView, so it
        // exists before any tap can reach this listener.
        setRightButton(true, R.mipmap.ic_btn_more, object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPopupWindow!!.show(iv_right, 0, 0, false)
            }
        })
        //按拼音排序的比较器
        pinyinComparator = PinyinComparator()
        sideBar = findViewById(R.id.sidrbar)
        dialog = findViewById<TextView>(R.id.dialog)
        sideBar!!
            .setOnTouchingLetterChangedListener(object :
                SideBar.OnTouchingLetterChangedListener {
                override fun onTouchingLetterChanged(s: String) {
                    //该字母首次出现的位置
                    val position = adapter!!.getPositionForSection(s[0].toInt())
                    // -1 means no row has that letter, so the list stays where it is.
                    if (position != -1) {
                        sortListView!!.setSelection(position)
                    }

                }
            })
        sortListView = findViewById<ListView>(R.id.country_lvcountry)

        // Start of a chain of requests: grades, then the first grade's classes, then the first
        // class's students. Each step runs only if the previous list is non-empty.
        net_comment_get_Grade(object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                gradeList = getBean(response!!.data, 5)
                if (gradeList != null) {
                    if (gradeList!!.size > 0) {
                        // The first entry's label is read from other2 and its id from other1,
                        // while the grade popup uses name and id.
                        findViewById<TextView>(R.id.tv_select1).setText(gradeList!![0].other2)
                        gradeId = gradeList!![0].other1
                        net_getClass()

                    }
                }
            }
        })
        // Builds the five-item menu by default; net_is_master may replace it with the four-item
        // menu once the server answers.
        initPopWindow("2")
        net_is_master()
    }


    /**
     * Uses whatever gradeId holds now. If the class list comes back empty, classId and the shown
     * students keep their previous values.
     */
    private fun net_getClass() {
        net_comment_get_Class(gradeId, object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                Log.e("zj", "response!!.data = ${response!!.data}")
                classList = getBean(response.data, 1)
                if (classList != null) {
                    if (classList!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select2).setText(classList!![0].other2)
                        classId = classList!![0].other1
                        net_performance_student_list()

                    }
                }
            }

        })
    }

    private fun net_performance_student_list() {
        // gradeId and classId are sent as they stand, so an empty value is sent if the chain has
        // not set it yet.
        var map = HashMap<String, String>()
        map.put("gradeId", gradeId)
        map.put("classId", classId)
        NetTools.net(map, Urls().performance_student_list, this, object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                bean = Gson().fromJson(response!!.data, PerforStuBean::class.java)
                Log.e("zj", "performance_student_list = ${response.data}")
                // A null parsed bean shows the empty-data view, and the previous adapter stays in
                // place.
                if (bean == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    initData()

                }

            }
        })
    }

    private fun net_is_master() {
        NetTools.net(Urls().is_master, this, object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                // Only the exact string "false" switches to the menu without the data-entry query
                // item; any other answer keeps the five-item menu.
                if ("false" == response!!.data) {
                    initPopWindow("1")
                }

            }
        })
    }

    private fun initData() {
        // The bottom bar with the action buttons appears only when there is at least one student.
        if (bean!!.students.size > 0) {
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
        }
        setListToastView(bean!!.students.size, "暂无数据", R.mipmap.ic_no_data)

        // When enable is "0", the server message replaces the quota text and tv_send is made
        // non-clickable with the hint colour. Any other value shows surplusCount and enables
        // sending.
        if (bean!!.enable == "0") {
            findViewById<TextView>(R.id.tv_count).text = bean!!.message.toString() + ""
            findViewById<TextView>(R.id.tv_send).setClickable(false)
            findViewById<TextView>(R.id.tv_send).setBackgroundColor(resources.getColor(R.color.hint))

        } else {
            findViewById<TextView>(R.id.tv_count).text =
                " 本月剩余发卡数量：" + bean!!.surplusCount + "张"
            findViewById<TextView>(R.id.tv_send).setClickable(true)
            findViewById<TextView>(R.id.tv_send).setBackgroundColor(resources.getColor(R.color.white))

        }
        // The selection is reset on every load, so ticks from an earlier grade or class never
        // carry over.
        mPeople.clear()
        SourceDateList = filledData(bean!!.students)
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator)
        sideBar!!.setIndexLetters(getIndexLetters(SourceDateList!!))
        for (i in 0 until SourceDateList!!.size) {
            for (j in 0 until mPeople.size) {
                if (mPeople.get(j).id == SourceDateList!!.get(i).id) {
                    SourceDateList!!.get(i).isChecked = true
                }
            }
        }
        // A new adapter is created for each load instead of updating the old one.
        adapter = SortAdapter(this, SourceDateList as List<SortModel>)
        sortListView!!.setAdapter(adapter)
    }


    /**
     * 为ListView填充数据
     */
    private fun filledData(data: java.util.ArrayList<PerforStuBean.StudentsBean>): java.util.ArrayList<SortModel> {
        // Maps each student to a SortModel: stuName to name, stuNo to other1 and stuId to id. It
        // then derives sortLetters from the pinyin of the name.
        val mSortList = java.util.ArrayList<SortModel>()
        for (i in 0 until data.size) {
            val sortModel = SortModel()
            sortModel.name = data[i].stuName
            sortModel.other1 = data[i].stuNo
            sortModel.id = data[i].stuId
            //汉字转换成拼音，名字过长时只取前10个字
            val stuName = data[i].stuName
            // Only the first 10 characters are converted, which bounds the conversion work for
            // long names.
            val tokens = if (stuName != null && stuName.length > 10) {
                HanziToPinyin.getInstance().get(stuName.substring(0, 10))
            } else {
                HanziToPinyin.getInstance().get(stuName)
            }
            var pinyin: String = ""
            // Joins the target text of every token into one string, whose first character decides
            // the section.
            for (j in 0 until tokens.size) {
                pinyin += (tokens[j] as HanziToPinyin.Token).target
            }
            // For example, a name whose pinyin starts with "zhang" gets "Z". A first character
            // that is not A–Z after uppercasing, such as a digit, falls into the "#" section.
            var sortString = pinyin.substring(0, 1).uppercase()

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]".toRegex())) {
                sortModel.sortLetters = sortString.uppercase()
            } else {
                sortModel.sortLetters = "#"
            }

            mSortList.add(sortModel)
        }
        return mSortList

    }

    /**
     * type "2" builds five items including the data-entry query. Any other value builds four. The
     * popup is 150 dp wide and 300 dp tall.
     */
    private fun initPopWindow(type: String) {
        val WIDTH = ScreenTools.dip2px(this, 150f)
        // Cleared first so that a later rebuild from net_is_master does not append duplicates.
        mMenuItems.clear()
        val HEIGHT = ScreenTools.dpToPx(this, 300f)
        if ("2" == type) {
            mMenuItems.add("我发的卡")
            mMenuItems.add("我扣的分")
            mMenuItems.add("教师发卡查询")
            mMenuItems.add("输机员录入查询")
            mMenuItems.add("历史记录")
        } else {
            mMenuItems.add("我发的卡")
            mMenuItems.add("我扣的分")
            mMenuItems.add("教师发卡查询")
            mMenuItems.add("历史记录")
        }
        mMenuAdapter = MenuAdapter(mMenuItems, this)
        mPopupWindow = ListViewPopupWindow.newInstance(
            this, R.layout.pop_win_menu,
            WIDTH, HEIGHT, false, mMenuAdapter,
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Dispatches on the label rather than the position, so the same handler works
                    // for both menu variants.
                    if (mMenuItems[position] == "我发的卡") {
                        val intent = Intent(this@TeaPerformanceActivity, MySendCardActivity::class.java)
                        startActivity(intent)
                    } else if (mMenuItems[position] == "我扣的分") {
                        val intent = Intent(this@TeaPerformanceActivity, MyMinusScoreActivity::class.java)
                        startActivity(intent)
                    } else if (mMenuItems[position] == "教师发卡查询") {
                        val intent = Intent(
                            this@TeaPerformanceActivity,
                            TeacherCardQueryActivity::class.java
                        )
                        startActivity(intent)
                    } else if (mMenuItems[position] == "输机员录入查询") {
                        val intent = Intent(
                            this@TeaPerformanceActivity,
                            CrewmanQueryActivity::class.java
                        )
                        startActivity(intent)
                    } else if (mMenuItems[position] == "历史记录") {
                        val intent = Intent(this@TeaPerformanceActivity, TeaPerforHisActivity::class.java)
                        // The history screen receives this screen's title.
                        intent.putExtra("title", title)
                        startActivity(intent)
                    }
                    // The popup is dismissed after any item is tapped, even one with no matching
                    // label.
                    mPopupWindow!!.dismiss()

                }
            })
        // The adapter was just built from the filled list, so this refresh only keeps the popup
        // list in step with mMenuItems.
        mMenuAdapter!!.notifyDataSetChanged()

    }

    override fun onClick(v: View) {
        // Ids are compared against the layout views, so this branch runs for the grade selector
        // row.
        if (v.id == findViewById<LinearLayout>(R.id.ll_select1).id) {
            // Opening the grade selector empties the selection before any grade is chosen.
            mPeople.clear()
            selectAdapter =
                SelectAdapter(this, gradeList)
            // getGridView is set up again on each open with the adapter and click listener for the
            // list being chosen from, replacing the previous ones.
            getGridView()!!.setAdapter(selectAdapter)
            getGridView()!!.setNumColumns(1)
            getGridView()!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    findViewById<TextView>(R.id.tv_select1).text = gradeList!![position].name
                    gradeId = gradeList!![position].id
                    popupWindow!!.dismiss()
                    // A new grade reloads its classes, which in turn selects the first class and
                    // reloads the students.
                    net_getClass()
                }
            })
            showPopupWindow(v, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))
        } else if (v.id == findViewById<LinearLayout>(R.id.ll_select2).id) {
            selectAdapter =
                SelectAdapter(this, classList)
            getGridView()!!.setAdapter(selectAdapter)
            getGridView()!!.setNumColumns(1)
            getGridView()!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    findViewById<TextView>(R.id.tv_select2).text = classList!![position].name
                    classId = classList!![position].id
                    popupWindow!!.dismiss()
                    // A new class reloads the students directly, and initData then clears the
                    // selection.
                    net_performance_student_list()
                }
            })
            showPopupWindow(v, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select2))
        } else if (v.id == R.id.tv_send) {
            // The checks and navigation run only inside this request's callback, so nothing
            // happens until the server responds.
            net_programIsCreatResult(classId, object : NetTools.MyCallBack {
                override fun getData(response: BaseBean?) {
                    if (mPeople.size == 0) {
                        toast("请选择发卡同学")
                        return
                    }
                    // The quota check compares the remaining count with the selection size. For
                    // example, surplusCount "3" with 4 students ticked refuses, and 3 ticked
                    // proceeds.
                    if (Integer.parseInt(bean!!.surplusCount) < mPeople.size) {
                        toast("超出发卡限额")
                        return
                    }
                    var intent = Intent(this@TeaPerformanceActivity, SendCardActivity::class.java)
                    // The whole selection list is sent under "stu", together with the current
                    // grade and class ids.
                    intent.putExtra("stu", mPeople)
                    intent.putExtra("gradeId", gradeId)
                    intent.putExtra("classId", classId)
                    startActivity(intent)
                }
            })
            return
        } else if (v.id == R.id.tv_minus) {
            // Deducting points checks only that someone is selected; there is no quota limit.
            net_programIsCreatResult(classId, object : NetTools.MyCallBack {
                override fun getData(response: BaseBean?) {
                    if (mPeople.size == 0) {
                        toast("请选择扣分同学")
                        return
                    }
                    var intent = Intent(this@TeaPerformanceActivity, MinusScoreActivity::class.java)
                    intent.putExtra("stu", mPeople)
                    intent.putExtra("gradeId", gradeId)
                    intent.putExtra("classId", classId)
                    startActivity(intent)
                }
            })
            return
        }
    }

    /**
     * An inner class, so row clicks can change the activity's SourceDateList and mPeople directly.
     * It also acts as a SectionIndexer keyed by the char code of sortLetters.
     */
    inner class SortAdapter(private val mContext: Context, list: List<SortModel>) :
        BaseAdapter(), SectionIndexer {
        private var list: List<SortModel>? = null

        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         * @param list
         */
        fun updateListView(list: List<SortModel>) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            // A null list counts as zero rows.
            return this.list?.size ?: 0
        }

        override fun getItem(position: Int): Any {
            return list!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            val mContent: SortModel = list!![position]
            var convertView = view
            // Rows are recycled: new views cache their children in a ViewHolder on the tag, and
            // reused views read them back.
            if (view == null) {
                viewHolder = ViewHolder()
                convertView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_select_student_checkbox, parent, false)
                viewHolder.ll_view = convertView!!.findViewById(R.id.ll_view)
                viewHolder.tv_name = convertView.findViewById(R.id.tv_name)
                viewHolder.tvLetter = convertView.findViewById(R.id.catalog)
                viewHolder.cb_item = convertView.findViewById(R.id.cb_item)
                viewHolder.view_line = convertView.findViewById(R.id.view_line)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView!!.tag as ViewHolder
            }

            // 当前位置
            val section = getSectionForPosition(position)
            // The letter header shows only on the first row of its section. For rows A, A, B, row
            // 0 matches the first position for 65, row 1 does not, and row 2 is the first position
            // for 66.
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter!!.visibility = View.VISIBLE
                viewHolder.tvLetter!!.text = mContent.sortLetters

                // The divider is hidden when the next row starts a new section or when this is the
                // last row. For A, A, B, row 1 has no divider because row 2 begins section B.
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
            // The student number is appended in parentheses only when other1 is present and
            // non-empty.
            if ("" == mContent.other1 || mContent.other1 == null) {
                viewHolder.tv_name!!.text = this.list!![position].name
            } else {
                viewHolder.tv_name!!.text =
                    this.list!![position].name + "(" + mContent.other1 + ")"
            }
            // The checkbox state comes from the model, since recycled views carry the previous
            // row's state. The checkbox itself is not clickable, so taps go to ll_view.
            viewHolder.cb_item!!.isChecked = this.list!![position].isChecked
            viewHolder.cb_item!!.isClickable = false
            // The listener is replaced on each bind and captures the current position, so a
            // recycled view toggles the correct row.
            viewHolder.ll_view!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (viewHolder.cb_item!!.isChecked) {
                        viewHolder.cb_item!!.isChecked = false
                        // Unticking updates the model and removes the first mPeople entry with the
                        // same id.
                        SourceDateList!!.get(position).isChecked = false
                        for (i in 0 until mPeople.size) {
                            if (mPeople.get(i).id == SourceDateList!!.get(position).id) {
                                mPeople.removeAt(i)
                                break
                            }
                        }
                    } else {
                        viewHolder.cb_item!!.isChecked = true
                        SourceDateList!!.get(position).isChecked = true

                        // Adding happens only from the unticked state, so each tick adds one
                        // entry.
                        mPeople.add(SourceDateList!!.get(position))
                    }
                }
            })

            return convertView
        }


        /**
         * No section labels are provided; only the position lookups below are used, by getView and
         * by the side bar.
         */
        override fun getSections(): Array<Any>? {
            return null
        }

        /**
         * Linear scan that returns the first row whose uppercased sortLetters starts with the
         * given char code, or -1 if none does.
         */
        override fun getPositionForSection(section: Int): Int {
            for (i in 0 until count) {
                val sortStr: String = list!![i].sortLetters?.uppercase() ?: ""
                val firstChar = sortStr[0].code
                if (firstChar == section) {
                    return i
                }
            }
            return -1
        }

        override fun getSectionForPosition(position: Int): Int {
            // The section of a row is the char code of its sortLetters' first character, for
            // example 35 for "#".
            return list!![position].sortLetters!![0].code
        }

        /**
         * Cached child views of one row, stored in the row view's tag.
         */
        inner class ViewHolder {
            var tvLetter: TextView? = null
            var tv_name: TextView? = null
            var cb_item: CheckBox? = null
            var ll_view: LinearLayout? = null
            var view_line: View? = null

        }

        init {
            // Runs after the property initializer, so the list passed to the constructor is the
            // one the adapter uses.
            this.list = list
        }
    }


}
