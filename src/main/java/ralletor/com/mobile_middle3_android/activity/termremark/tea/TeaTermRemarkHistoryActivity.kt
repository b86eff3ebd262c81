/*
 * Shows a teacher's term-remark history as a student list sorted by the pinyin first letter, with
 * a letter side bar for jumping. Loading is one chain of requests: the class list, then the terms
 * for the chosen class, then the types for that class, then the students for all three. Each
 * callback stores its first item as the current selection and fires the next request. Picking
 * another entry in a popup restarts the chain from that level. Students become SortModel rows, are
 * sorted by PinyinComparator and shown by the nested SortAdapter, and tapping a row opens
 * TermRemarkHisDetailActivity.
 */
package ralletor.com.mobile_middle3_android.activity.termremark.tea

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

import java.util.Collections

class TeaTermRemarkHistoryActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filter options from the network callbacks; entry 0 becomes the default selection, and
     * onClick hands these lists to SelectAdapter for the popups.
     */
    private var classList: ArrayList<SelectBean>? = null
    private var termList: ArrayList<SelectBean>? = null
    private var typeList: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null
    /**
     * Current selections, empty until a callback or popup pick sets them; the three ids are the
     * request parameters for the later chain steps.
     */
    private var title = ""
    private var gradeClassId = ""
    private var termId = ""
    private var typeId = ""
    /**
     * Raw parsed student response; null when Gson returns null, which shows the empty hint instead
     * of building rows.
     */
    private var beans: ArrayList<StudentBean>? = null
    private var sortListView: PullToRefreshListView? = null
    private var sideBar: SideBar? = null
    private var dialog: TextView? = null
    private var adapter: SortAdapter? = null
    /**
     * 汉字转换成拼音的类
     */
    private var characterParser: CharacterParser? = null
    /**
     * Sorted rows backing SortAdapter, rebuilt from beans on every student load.
     */
    private var SourceDateList: List<SortModel>? = null
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private var pinyinComparator: PinyinComparator? = null
    /**
     * StudentBean copy of the sorted rows in the same order, so a list position minus the header
     * offset indexes straight into it for the detail screen.
     */
    private var stuList = ArrayList<StudentBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_term_remark_history)
        setLeftBtn(true)
        title=intent.getStringExtra("title")
        setTextTitle(title)
        initView()
    }

    private fun initView() {
       // First step of the chain; the callback fills classList and only moves on to the term
       // request when at least one class came back.
       net_comment_get_Class_Grade("hope",object :NetTools.MyCallBack{
           override fun getData(bean: BaseBean?) {
               classList =getBean(bean!!.data,1)
               if(classList!=null&&classList!!.size>0){
                   // The default selection takes its text from other2 and its id from other1,
                   // while the popup picks in onClick use name and id.
                   findViewById<TextView>(R.id.tv_select).text=classList!![0].other2
                   gradeClassId=classList!![0].other1
                   net_getTerm()
               }
           }
       })
        characterParser = CharacterParser.getInstance()
        pinyinComparator = PinyinComparator()
        sideBar = findViewById<SideBar>(R.id.sidrbar)
        sideBar!!.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String?) {
                //该字母首次出现的位置
                if (adapter != null && s != null && s.isNotEmpty()) {
                    // The touched letter's char code is the section, e.g. "B" gives 66;
                    // getPositionForSection returns the first row whose sortLetters starts with
                    // that code, or -1 if none does.
                    val position = adapter!!.getPositionForSection(s[0].toInt())
                    if (position != -1) {
                        // Adds one to skip the refreshable ListView's leading header row, the same
                        // offset the item click handler subtracts.
                        sortListView!!.refreshableView.setSelection(position + 1)
                    }
                }

            }
        })
        sortListView =findViewById<PullToRefreshListView>(R.id.rv)
        // Pulling is turned off, so the widget acts as a plain list.
        sortListView!!.mode = PullToRefreshBase.Mode.DISABLED
    }

    /**
     * Second step: loads terms for gradeClassId, takes the first as termId and continues with the
     * type request; an empty result stops the chain here.
     */
    private fun net_getTerm() {
        net_comment_get_Term("term_tremark_get_term_tea", gradeClassId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                termList = getBean(bean!!.data, 2)
                if (termList != null && termList!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1).text = termList!![0].other2
                    termId = termList!![0].other1
                    net_getType()
                }
            }
        })
    }
    /**
     * Third step: types are requested with classId alone, not with the term, and the first type
     * triggers the student load.
     */
    private fun net_getType() {
        val map=HashMap<String,String>()
        map["classId"]=gradeClassId
        NetTools.net(map, Urls().term_tremark_get_type, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj","term_tremark_get_type = "+bean.data)
                typeList = getBean(bean.data, 14)
                if (typeList != null && typeList!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select2).text = typeList!![0].other2
                    typeId = typeList!![0].other1
                    net_getStuList()
                }
            }
        })
    }
    /**
     * Last step: sends class, term and type ids together, so all three must already be set by the
     * earlier callbacks or popup picks.
     */
    private fun net_getStuList() {
        val map=HashMap<String,String>()
        map["gradeAndClassId"]= gradeClassId
        map["termId"]= termId
        map["typeId"]= typeId
        NetTools.net(map, Urls().term_send_word_history_stuList, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj","term_send_word_history_stuList = "+bean.data)
                // Parsed into a StudentBean list; a null result skips row building entirely.
                beans=Gson().fromJson(bean.data,object :TypeToken<ArrayList<StudentBean>>(){}.type)
                if(beans==null){
                    setListToastView(0,"暂无数据",R.mipmap.ic_no_data)
                }else{
                    // Passes the row count so the empty hint can react to zero students as well as
                    // to null data.
                    setListToastView(beans!!.size,"暂无数据",R.mipmap.ic_no_data)
                    initData()
                }
            }
        })
    }
    private fun initData() {
        // Rows are built, sorted alphabetically by pinyin, and then given to a fresh adapter, so
        // each load replaces the previous list instead of updating it.
        SourceDateList = filledData(beans!!)
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList!!, pinyinComparator)
        adapter = SortAdapter(this, SourceDateList!!)
        sortListView!!.setAdapter(adapter)
        // Cleared first so repeated loads from popup picks do not stack old students onto the new
        // list.
        stuList.clear()
        if (!SourceDateList!!.isEmpty()) {
            sideBar!!.visibility = View.VISIBLE
            // Copies each sorted row back into a StudentBean; statusText receives other2, which
            // filledData took from isEvaluate.
            for (i in SourceDateList!!.indices) {
                val bean=StudentBean()
                bean.stuId=SourceDateList!![i].id
                bean.stuName=SourceDateList!![i].name
                bean.stuNo=SourceDateList!![i].other1
                bean.statusText = SourceDateList!![i].other2
                stuList.add(bean)
            }
        } else {
            // With no students the side bar is hidden, since there are no letters to jump to.
            sideBar!!.visibility = View.GONE
        }
        // Replaced on every load so the click sees the current stuList and ids.
        sortListView!!.refreshableView.onItemClickListener = object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val intent= Intent(this@TeaTermRemarkHistoryActivity,TermRemarkHisDetailActivity::class.java)
                intent.putExtra("title",title)
                intent.putExtra("list",stuList)
                intent.putExtra("gradeClassId",gradeClassId)
                intent.putExtra("termId",termId)
                intent.putExtra("typeId",typeId)
                // Converts the ListView position, which counts the header, to a stuList index:
                // tapping the first student gives position 1 and index 0.
                intent.putExtra("position",position-1)
                startActivity(intent)
            }
        }
    }
    /**
     * 为ListView填充数据
     */
    private fun filledData( date: ArrayList<StudentBean> ): ArrayList<SortModel> {
        // Each StudentBean becomes one SortModel: name, number as other1, evaluation flag as
        // other2, and a single-character sortLetters for grouping.
        val mSortList = ArrayList<SortModel>()
        for (i in 0 until date.size) {
            val sortModel = SortModel()
            sortModel.name = date[i].stuName
            sortModel.other1=date[i].stuNo
            sortModel.other2=date[i].isEvaluate
            sortModel.id=date[i].stuId
            //汉字转换成拼音
            val pinyin = if(date[i].stuName!=null&&date[i].stuName!!.length>10){
                HanziToPinyin.getInstance().get(date[i].stuName!!.substring(0, 10))
            }else{
                HanziToPinyin.getInstance().get(date[i].stuName)
            }
            var sortString = ""
            // Joins the target text of every pinyin token into one string whose first character
            // decides the group.
            for (j in 0 until pinyin.size){
                sortString += pinyin[j].target
            }
            //正则表达式，判断首字母是否是英文字母
            if (sortString.take(1).toUpperCase().matches( "[A-Z]".toRegex())) {
                sortModel.sortLetters = sortString.substring(0, 1).toUpperCase()
            } else {
                sortModel.sortLetters = "#"
            }

            mSortList.add(sortModel)
        }
        return mSortList

    }

    /**
     * Each filter header fills the shared popup grid with its own list and sets a pick handler
     * that updates the label and id, reruns the chain from that level and closes the popup.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Each branch compares against the id of a view found in the layout, so this works as
            // a switch on the three header ids.
            findViewById<LinearLayout>(R.id.ll_select01).id ->{
                selectAdapter= SelectAdapter(this,classList)
                gridView!!.adapter=selectAdapter
                gridView!!.numColumns=1
               gridView!!.onItemClickListener=object :AdapterView.OnItemClickListener{
                   override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                       findViewById<TextView>(R.id.tv_select).text = classList!![position].name
                       gradeClassId=classList!![position].id
                       // A new class reloads terms, which in turn reloads types and students,
                       // because each callback starts the next request.
                       net_getTerm()
                       popupWindow!!.dismiss()
                   }
               }
                showPopupWindow(view, findViewById(R.id.view_shadow1), findViewById(R.id.tv_select))
            }
            findViewById<LinearLayout>(R.id.ll_select1).id ->{
                selectAdapter= SelectAdapter(this,termList)
                gridView!!.adapter=selectAdapter
                gridView!!.numColumns=1
                gridView!!.onItemClickListener=object :AdapterView.OnItemClickListener{
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        findViewById<TextView>(R.id.tv_select1).text = termList!![position].name
                        termId=termList!![position].id
                        // A new term reloads types and then students, while the class stays as it
                        // is.
                        net_getType()
                        popupWindow!!.dismiss()
                    }
                }
                showPopupWindow(view, findViewById(R.id.view_shadow), findViewById(R.id.tv_select1))
            }
            findViewById<LinearLayout>(R.id.ll_select2).id ->{
                selectAdapter= SelectAdapter(this,typeList)
                gridView!!.adapter=selectAdapter
                gridView!!.numColumns=1
                gridView!!.onItemClickListener=object :AdapterView.OnItemClickListener{
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        findViewById<TextView>(R.id.tv_select2).text = typeList!![position].name
                        typeId=typeList!![position].id
                        // A new type reloads only the student list with the current class and
                        // term.
                        net_getStuList()
                        popupWindow!!.dismiss()
                    }
                }
                showPopupWindow(view, findViewById(R.id.view_shadow), findViewById(R.id.tv_select2))
            }
        }
    }

    /**
     * List adapter that is also a SectionIndexer, using the char code of each row's first sort
     * letter as its section number.
     */
    class SortAdapter(private val mContext: Context, private var list: List<SortModel>) : BaseAdapter(), SectionIndexer {
        /**
         * Swaps in a new row list and redraws the rows that are showing.
         */
        fun updateListView(list: List<SortModel>) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return this.list.size
        }

        override fun getItem(position: Int): Any {
            return this.list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, view: View?, arg2: ViewGroup): View {
            val rowView: View
            val mHolder: ViewHolder
            val mContent = list[position]
            // Inflates a row and caches its child views in a ViewHolder on the row's tag; recycled
            // rows reuse the holder.
            if (view == null) {
                mHolder = ViewHolder()
                rowView = LayoutInflater.from(mContext).inflate(R.layout.item_student, null)
                mHolder.tv_name = rowView.findViewById(R.id.tv_name)
                mHolder.tvLetter = rowView.findViewById(R.id.catalog)
                mHolder.tv_status = rowView.findViewById(R.id.tv_status)
                mHolder.view_line = rowView.findViewById(R.id.view_line)
                rowView.tag = mHolder
            } else {
                rowView = view
                mHolder = view.getTag() as ViewHolder
            }

            //根据position获取分类的首字母的Char ascii值
            val section = getSectionForPosition(position)
            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {

                mHolder.tvLetter!!.visibility = View.VISIBLE
                mHolder.tvLetter!!.text = mContent.sortLetters
                // The divider is hidden on the last row and on rows whose next row starts a new
                // section. For rows A, A, B: row 0 shows it, row 1 hides it because row 2 opens B,
                // and row 2 is last.
                if (position + 1 <= (count - 1)) {
                    if ((position + 1) == (getPositionForSection(getSectionForPosition(position + 1)))) {
                        mHolder.view_line!!.visibility = View.GONE
                    } else {
                        mHolder.view_line!!.visibility = View.VISIBLE
                    }
                } else {
                    mHolder.view_line!!.visibility = View.GONE
                }
            } else {
                mHolder.tvLetter!!.visibility = View.GONE
                // Set visible first; the check on the next row below decides the final state.
                mHolder.view_line!!.visibility = View.VISIBLE
                if (position + 1 <= (count - 1)) {
                    if ((position + 1) == (getPositionForSection(getSectionForPosition(position + 1)))) {
                        mHolder.view_line!!.visibility = View.GONE
                    } else {
                        mHolder.view_line!!.visibility = View.VISIBLE
                    }
                } else {
                    mHolder.view_line!!.visibility = View.GONE
                }
            }
            // The student number is appended in parentheses unless it is null, empty or the text
            // "null", e.g. "Li" with "12" shows "Li(12)".
            if(list[position].other1!="" && list[position].other1!="null" && list[position].other1!=null){
                mHolder.tv_name!!.text = this.list[position].name+"("+list[position].other1+")"
            }else{
                mHolder.tv_name!!.text = this.list[position].name
            }

            // other2 is "1" for evaluated and "0" for not evaluated; any other value shows no status.
            if (this.list[position].other2 == "1") {
                mHolder.tv_status!!.text = "已评价"
            } else if (this.list[position].other2 == "0") {
                mHolder.tv_status!!.text = "未评价"
            } else {
                mHolder.tv_status!!.text = ""
            }

            return rowView
        }


        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        override fun getSectionForPosition(position: Int): Int {
            // Index 0 exists for rows built by filledData, which always sets one character; "A"
            // maps to 65 and "#" to 35.
            return list[position].sortLetters[0].toInt()
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        override fun getPositionForSection(section: Int): Int {
            // Linear scan that upper-cases each row's letter before comparing, returning the first
            // match or -1. getView calls it for every row drawn.
            for (i in 0 until getCount()) {
                val sortStr = list[i].sortLetters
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
            // Trims every character at or below a space, then upper-cases the first remaining
            // character, e.g. "  li" gives "L"; any non-letter gives "#".
            val sortStr = str.trim { it <= ' ' }
            val pinyin = sortStr.substring(0, 1).toUpperCase()
            // 正则表达式，判断首字母是否是英文字母
            return if (pinyin.matches("[A-Z]".toRegex())) {
                pinyin
            } else {
                "#"
            }
        }

        /**
         * No section labels are supplied; jumping goes through getPositionForSection from the side
         * bar listener.
         */
        override fun getSections(): Array<Any>? {
            return null
        }

        /**
         * Holds one row's letter header, name, status and divider views so recycled rows skip
         * findViewById.
         */
        class ViewHolder {
            var tvLetter: TextView? = null
            var tv_name: TextView? = null
            var tv_status: TextView? = null
            var view_line: View? = null
        }
    }
}
