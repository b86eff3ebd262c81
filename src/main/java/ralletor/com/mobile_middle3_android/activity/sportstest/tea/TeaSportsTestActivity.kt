/*
 * Lets a user pick a class and a term, then lists that class's students and their sports test
 * status, sorted by the first pinyin letter of each name, with a letter side bar for jumping.
 * Requests are chained: initView loads classes and selects the first one, net_getTerm loads that
 * class's terms and selects the first one, and net_sports_test_stuList loads the students and
 * passes them to initData. The fields gradeClassId and termId hold the current selection and are
 * sent with each request. The picker popups in onClick change a field and restart the chain from
 * the step that depends on it. initData builds the sorted SortModel list for SortAdapter and a
 * parallel StudentBean list, so tapping a row can open TeaSportsTestDetailActivity with the whole
 * list and an index into it.
 */
package ralletor.com.mobile_middle3_android.activity.sportstest.tea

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
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.bean.TeaSportsTestBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.CharacterParser
import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SideBar
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.util.Collections

/*
体育测试
 */
class TeaSportsTestActivity : BaseActivity(), View.OnClickListener {
    /**
     * Class options from the first request. They are filled in the initView callback and read
     * again by the ll_select1 picker.
     */
    private var classList: ArrayList<SelectBean>? = null
    private var termList: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null
    private var title = ""
    /**
     * gradeClassId and termId stay empty until the first responses arrive. Both go into the
     * student request and are forwarded to the detail screen.
     */
    private var gradeClassId: String = ""
    private var termId: String = ""

    private var adapter: SortAdapter? = null
    private var sideBar: SideBar? = null//右侧 字母导航
    private var dialog: TextView? = null//显示 字母
    /**
     * Sorted student models that back the adapter. Indices here line up one to one with stuList.
     */
    private var SourceDateList: List<SortModel>? = null
    private var characterParser: CharacterParser? = null
    private var pinyinComparator: PinyinComparator? = null
    private var bean: TeaSportsTestBean? = null
    private var sortListView: PullToRefreshListView? = null
    /**
     * Rebuilt in the same order as SourceDateList, so an adapter index picks the same student in
     * the detail screen.
     */
    private var stuList: ArrayList<StudentBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_sports_test)
        initView()
    }

    /**
     * Sets up the side bar and the list, then starts the class, term and student request chain.
     */
    private fun initView() {
        setLeftBtn(true)
        title = intent.getStringExtra("title")
        setTextTitle(title)
        characterParser = CharacterParser.getInstance()
        pinyinComparator = PinyinComparator()
        sideBar = findViewById<SideBar>(R.id.sidebar)
        // Touching a letter passes its char code to getPositionForSection. For example, "B" gives
        // 66, and if the first B row is index 3 the list selects 4. The +1 matches the position -
        // 1 in the item click handler, which treats ListView positions as one ahead of adapter
        // indices.
        sideBar!!.setOnTouchingLetterChangedListener(
            object : SideBar.OnTouchingLetterChangedListener {
                override fun onTouchingLetterChanged(s: String?) {
                    if (adapter != null && s != null) {
                        if (s.length > 0) {
                            val position =
                                adapter!!.getPositionForSection(s[0].toInt())
                            // -1 means no student's letter matches, so the list does not move.
                            if (position != -1) {
                                sortListView!!.refreshableView.setSelection(position + 1)
                            }
                        }
                    }
                }
            })
        sortListView = findViewById<PullToRefreshListView>(R.id.lv)
        // Pulling is disabled, so the list reloads only through the pickers.
        sortListView!!.mode = PullToRefreshBase.Mode.DISABLED
        //获取年级班级
        net_comment_get_Class_Grade("sport", object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                classList = getBean(bean!!.data, 1)
                if (classList != null) {
                    if (classList!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select1).text =
                            classList!![0].other2
                        // The automatic selection takes the id from other1 and the label from
                        // other2, while the picker in onClick reads id and name.
                        gradeClassId = classList!![0].other1
                        net_getTerm()
                    }
                }
            }
        })
    }

    /**
     * 网络 （学年 学期）
     */
    private fun net_getTerm() {
        // Terms depend on gradeClassId, so this must run after that field is set. The first term
        // is selected and the students are loaded at once.
        net_comment_get_Term("sports_test_get_Term", gradeClassId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                termList = getBean(bean!!.data, 2)
                if (termList != null) {
                    if (termList!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select2).text =
                            termList!![0].other2
                        termId = termList!![0].other1
                        net_sports_test_stuList()
                    } else {
                        // a class without terms shows no term and no students
                        findViewById<TextView>(R.id.tv_select2).text = ""
                        termId = ""
                        setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                    }
                }
            }
        })
    }

    /**
     * Sends classId and termId, then parses the response data into the bean field that initData
     * reads.
     */
    private fun net_sports_test_stuList() {
        var map = HashMap<String, String>()
        map["classId"] = gradeClassId
        map["termId"] = termId
        NetTools.net(map, Urls().sports_test_stuList, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                // The qualified this is needed because the callback parameter, also named bean,
                // shadows the field.
                this@TeaSportsTestActivity.bean =
                    Gson().fromJson(bean!!.data, TeaSportsTestBean::class.java)
                Log.e("zj", "sports_test_stuList" + bean!!.data)
                // Gson yields null for a null or empty data string, which shows the no-data view
                // instead of calling initData.
                if (this@TeaSportsTestActivity.bean == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    initData()
                }
            }

        })
    }

    /**
     * 显示数据
     */
    private fun initData() {
        // Each label is hidden when its value is null or the literal text "null".
        if (bean!!.planName != "null" && bean!!.planName != null) {//方案
            findViewById<TextView>(R.id.tv_planName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_planName).text =
                "方案名称：" + bean!!.planName
        } else {
            findViewById<TextView>(R.id.tv_planName).visibility = View.GONE
        }
        if (bean!!.testStandardName != "null" && bean!!.testStandardName != null) {//测试标准
            findViewById<TextView>(R.id.tv_testStandardName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_testStandardName).text =
                "测试标准：" + bean!!.testStandardName
        } else {
            findViewById<TextView>(R.id.tv_testStandardName).visibility = View.GONE
        }
        // When saId is "0", the list is not rebuilt and a message is shown instead.
        if (bean!!.saId == "0") {
            setListToastView(0, "暂无体育测试活动", R.mipmap.ic_no_data)
        } else {
            setListToastView(1, "", R.mipmap.ic_no_data)
            // Sorting must happen before the adapter is set. The adapter's header logic assumes
            // that rows with the same letter are next to each other.
            SourceDateList = filledData(bean!!.students)
            //根据a-z进行排序源数据
            Collections.sort(SourceDateList!!, pinyinComparator)
            sideBar!!.setIndexLetters(getIndexLetters(SourceDateList!!))
            adapter = SortAdapter(this@TeaSportsTestActivity, SourceDateList!!)
            sortListView!!.setAdapter(adapter)
            // Clearing first keeps a reload from appending a second copy of the students.
            stuList.clear()
            if (!SourceDateList!!.isEmpty()) {
                findViewById<SideBar>(R.id.sidebar).visibility = View.VISIBLE
                for (i in SourceDateList!!.indices) {
                    // This local bean shadows the field of the same name inside the loop.
                    var bean = StudentBean()
                    bean.stuId = SourceDateList!![i].id
                    bean.stuName = SourceDateList!![i].name
                    bean.stuNo = SourceDateList!![i].other1
                    bean.statusText = SourceDateList!![i].other2
                    stuList.add(bean)
                }
            } else {
                findViewById<SideBar>(R.id.sidebar).visibility = View.GONE
            }
            //设置--监听事件
            sortListView!!.refreshableView.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    val intent = Intent(this@TeaSportsTestActivity, TeaSportsTestDetailActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("list", stuList)
                    intent.putExtra("gradeClassId", gradeClassId)
                    intent.putExtra("termId", termId)
                    intent.putExtra("position", position - 1)
                    startActivity(intent)
                }
        }
    }

    //bean对象转模型
    private fun filledData(date: ArrayList<TeaSportsTestBean.StudentsBean>): ArrayList<SortModel> {
        val mSortList = ArrayList<SortModel>()
        for (i in 0 until date.size) {
            val sortModel = SortModel()
            //set名字进行绑定
            sortModel.name = date[i].stuName.toString() + ""
            sortModel.other1 = date[i].stuNo.toString() + ""
            sortModel.other2 = date[i].isEvaluate.toString() + ""
            sortModel.id = date[i].stuId.toString() + ""
            // A missing score becomes an empty string, so a row marked as evaluated shows blank
            // instead of "null".
            if (date[i].sasScore == null) {
                sortModel.other3 = ""
            } else {
                sortModel.other3 = date[i].sasScore
            }
            //根据名字得到a-z
            var pinyin: ArrayList<HanziToPinyin.Token> = if (date[i].stuName != null && date[i].stuName!!.length > 10) {
                HanziToPinyin.getInstance().get(date[i].stuName!!.substring(0, 10))
            } else {
                HanziToPinyin.getInstance().get(date[i].stuName)
            }
            var sortString = ""
            for (i in pinyin.indices) {
                sortString += pinyin[i].target
            }
            // For example, a pinyin string starting with "zhang" gives "Z". An empty string or a
            // non-letter first character fails the regex and becomes "#".
            val firstLetter = sortString.take(1).toUpperCase()//转为首个字母
            if (firstLetter.matches(Regex("[A-Z]"))) { //获取a-z
                sortModel.sortLetters = firstLetter.toUpperCase()
            } else {
                sortModel.sortLetters = "#"
            }
            mSortList.add(sortModel)
        }
        return mSortList
    }


    /**
     * 适配器
     */
    class SortAdapter(private val mContext: Context, private var list: List<SortModel>) : BaseAdapter(), SectionIndexer {

        //更新数据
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
         * A row shows the letter header only when it is the first row of its letter group. The
         * separator line is shown only when the next row starts a new group. For example, with
         * letters A, A, B: row 0 shows header A and no line, row 1 shows a line, and row 2 shows
         * header B and no line because it is the last row.
         */
        override fun getView(position: Int, convertView: View?, arg2: ViewGroup): View {
            var convertView = convertView
            var viewHolder: ViewHolder? = null
            val mContent = list[position]
            // A new view is inflated only when no recycled view is given; a recycled view brings
            // its ViewHolder in its tag.
            if (convertView == null) {
                viewHolder = ViewHolder()
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_student, null)
                viewHolder.tv_name = convertView.findViewById(R.id.tv_name)
                viewHolder.tvLetter = convertView.findViewById(R.id.catalog)
                viewHolder.tv_status = convertView.findViewById(R.id.tv_status)
                viewHolder.view_line = convertView.findViewById(R.id.view_line)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.getTag() as ViewHolder
            }
            //根据位置获取 相应首字母的Ascll码
            val section = getSectionForPosition(position)
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter!!.visibility = View.VISIBLE
                viewHolder.tvLetter!!.text = mContent.sortLetters
                if (position + 1 <= count - 1) {
                    if (position + 1 != getPositionForSection(getSectionForPosition(position + 1))) {
                        viewHolder.view_line!!.visibility = View.VISIBLE
                    } else {
                        viewHolder.view_line!!.visibility = View.GONE
                    }
                } else {
                    viewHolder.view_line!!.visibility = View.GONE
                }
            } else {
                viewHolder.tvLetter!!.visibility = View.GONE
                viewHolder.view_line!!.visibility = View.VISIBLE
                if (position + 1 <= count - 1) {
                    if (position + 1 != getPositionForSection(getSectionForPosition(position + 1))) {
                        viewHolder.view_line!!.visibility = View.VISIBLE
                    } else {
                        viewHolder.view_line!!.visibility = View.GONE
                    }
                } else {
                    viewHolder.view_line!!.visibility = View.GONE
                }
            }
            // The number in parentheses is left out when other1 is empty or the "null" text
            // produced by filledData.
            if (list[position].other1!="" && list[position].other1!="null" && list[position].other1!=null) {
                viewHolder.tv_name!!.text =
                    list[position].name + "(" + list[position].other1 + ")"
            } else {
                viewHolder.tv_name!!.text = list[position].name
            }
            // "1" shows the score and "0" shows 未评价. Any other value shows no status.
            if (list[position].other2 == "1") {
                viewHolder.tv_status!!.text = list[position].other3
            } else if (list[position].other2 == "0") {
                viewHolder.tv_status!!.text = "未评价"
            } else {
                viewHolder.tv_status!!.text = ""
            }
            return convertView!!
        }

        class ViewHolder {
            var tvLetter: TextView? = null
            var tv_name: TextView? = null
            var tv_status: TextView? = null
            var view_line: View? = null
        }

        /**
         * 提取英文的首字母，非英文字母用#代替。
         */
        private fun getAlpha(str: String): String {
            var i = 0
            var s = 0
            var e = str.length - 1
            while (i <= e) {
                if (if (s == 0) str[i] <= ' ' else str[e] <= ' ') {
                    if (s == 0) ++i else --e
                } else {
                    if (s == 0) s = 1 else break
                }
            }
            val sortStr = str.subSequence(i, e + 1).toString().substring(0, 1).toUpperCase()
            return if (sortStr.matches("[A-Z]".toRegex())) sortStr else "#"
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        override fun getPositionForSection(section: Int): Int {
            for (i in 0 until count) {
                val sortStr = list[i].sortLetters.toUpperCase()
                val firstChar = sortStr[0]
                if (firstChar.toInt() == section) {
                    return i
                }
            }
            return -1
        }

        /**
         * No section objects are supplied. Navigation works only through getPositionForSection,
         * called from the side bar.
         */
        override fun getSections(): Array<Any?>? {
            return null
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        override fun getSectionForPosition(position: Int): Int {
            return list[position].sortLetters[0].toInt()
        }
    }

    /**
     * The clicked id is compared with the picker containers' ids, looked up at click time. Each
     * picker reuses the gridView, popupWindow and showPopupWindow members that this class does not
     * declare.
     */
    override fun onClick(view: View) {
        when (view.id) {
            findViewById<View>(R.id.ll_select1).id -> {
                selectAdapter = SelectAdapter(this, classList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener { _, _, position, _ ->
                    findViewById<TextView>(R.id.tv_select1).text =
                        classList!![position].name
                    // Changing the class restarts from the term lookup, because terms depend on
                    // the class.
                    gradeClassId = classList!![position].id
                    popupWindow!!.dismiss()
                    net_getTerm()
                }
                showPopupWindow(view, findViewById(R.id.view_shadow),
                    findViewById<TextView>(R.id.tv_select1))
            }
            findViewById<View>(R.id.ll_select2).id -> {
                selectAdapter = SelectAdapter(this, termList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener { _, _, position, _ ->
                    findViewById<TextView>(R.id.tv_select2).text =
                        termList!![position].name
                    // Changing the term reloads only the students, keeping the current class.
                    termId = termList!![position].id
                    popupWindow!!.dismiss()
                    net_sports_test_stuList()
                }
                showPopupWindow(view, findViewById(R.id.view_shadow),
                    findViewById<TextView>(R.id.tv_select2))
            }
        }
    }
}
