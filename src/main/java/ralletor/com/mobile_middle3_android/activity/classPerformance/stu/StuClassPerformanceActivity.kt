/*
 * Lets a student enter classroom-performance scores in one of two modes, picked from a type list
 * fetched when the screen opens. Mode "1" is self evaluation: a list of courses whose score fields
 * write what is typed straight back into selfBean.lists. Any other mode is peer evaluation:
 * students sorted by pinyin, with a letter side bar, held in the companion SourceDateList, and
 * each row opens StudentEachOtherActivity. Control runs from onCreate to initView, then
 * net_detail_type_student, then net_evaluate_student, and from there to setData or initData. The
 * full-score button fills blank scores, and submit posts the JSON built by net_self_commit or
 * net_each_commit.
 */
package ralletor.com.mobile_middle3_android.activity.classPerformance.stu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SectionIndexer
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.activity.classPerformance.par.ParClassPerformanceActivity
import ralletor.com.mobile_middle3_android.adapter.ClassPerformanceContentAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.CourseScoreModel
import ralletor.com.mobile_middle3_android.bean.StuClassPerforBean
import ralletor.com.mobile_middle3_android.bean.StuClassPerforEachBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.CharacterParser
import ralletor.com.mobile_middle3_android.view.SortNameListView.HanziToPinyin
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SideBar
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.io.Serializable
import java.util.Collections

import org.jetbrains.anko.toast

/**
 * Handles its own clicks through onClick, which matches the id of the clicked view against the
 * select row, the full-score button and the submit button.
 */
class StuClassPerformanceActivity : BaseActivity(), View.OnClickListener {
    /**
     * Parsed self-evaluation data. StuClassPerforAdapter reads its lists for display, and mWatcher
     * writes edited scores into the same objects, so net_self_commit sends what is on screen.
     */
    var selfBean: StuClassPerforBean? = null
    private var eachBean: StuClassPerforEachBean? = null
    private var title = ""
    private var selfAdapter: StuClassPerforAdapter? = null
    private var eachAdapter: SortAdapter? = null
    private var characterParser: CharacterParser? = null
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private var pinyinComparator: PinyinComparator? = null


    /**
     * Evaluation type options from net_detail_type_student. On load, entry 0's other1 becomes
     * typeId and its other2 its label. The popup uses id and name instead.
     */
    private var list1: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_stu_class_performance)
        setLeftBtn(true)
        // In a string template a missing extra becomes the text "null", so title is never null.
        title = "${intent.getStringExtra("title")}"
        setTextTitle(title)
        setRightBtn(true, "历史记录", object : View.OnClickListener {
            override fun onClick(v: View) {
               // History opens ParClassPerformanceActivity with the same title.
               var intent=Intent(this@StuClassPerformanceActivity,ParClassPerformanceActivity::class.java)
                intent.putExtra("title", title)
                startActivity(intent)
            }
        })
        initView()

    }

    override fun onResume() {
        super.onResume()
        // eachAdapter exists only after mode-2 data has loaded. On resume the static list is
        // redrawn in case it changed while another screen was in front.
        eachAdapter?.let { eachAdapter!!.notifyDataSetChanged() }
        Log.e("zj", "onResume  SourceDateList = " + SourceDateList)
    }

    /**
     * initData dereferences sideBar and sortListView with !!, so both lookups below must have run
     * before peer-mode data arrives.
     */
    private fun initView() {
        net_detail_type_student()

        characterParser = CharacterParser.getInstance()
        pinyinComparator = PinyinComparator()
        sideBar = findViewById<SideBar>(R.id.sidrbar)
        dialog = findViewById<TextView>(R.id.dialog)
        sideBar!!.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                //该字母首次出现的位置
                val position = eachAdapter!!.getPositionForSection(s[0].toInt())
                if (position != -1) {
                    sortListView!!.setSelection(position)
                }
            }
        })
        sortListView = findViewById<ListView>(R.id.country_lvcountry)


    }

    /**
     * "1" means self mode in onClick and net_evaluate_student. Any other value takes the peer-mode
     * branches of onClick.
     */
    private var typeId = ""
    private fun net_detail_type_student() {
        NetTools.net(Urls().classroom_detail_type_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "classroom_detail_type_student = " + bean.data)
                // getBean turns the response into a SelectBean list, using code 14.
                list1 = getBean(bean.data, 14)
                // With a null or empty type list, no evaluation is loaded and the content stays
                // unfilled.
                if (list1 != null && list1!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select1).setText(list1!!.get(0).other2)
                    typeId = list1!!.get(0).other1
                    net_evaluate_student(typeId)
                }
            }
        })
    }

    private fun net_evaluate_student(type: String) {
        // Only type "1" uses the self-evaluation URL; every other type fetches the peer list.
        val url: String = if (type == "1")
            Urls().classroom_detail_self_evaluate_student
        else
            Urls().classroom_get_each_evaluate_list
        NetTools.net(url, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "NetTools.net = " + bean.data)
                if (type == "1") {
                    // Self mode shows the plain list and hides the sorted peer frame and the rules
                    // row.
                    findViewById<ListView>(R.id.listView).setVisibility(View.VISIBLE)
                    findViewById<FrameLayout>(R.id.frameLayout).setVisibility(View.GONE)
                    findViewById<LinearLayout>(R.id.ll_rule).setVisibility(View.GONE)
                    this@StuClassPerformanceActivity.selfBean = Gson().fromJson<StuClassPerforBean>(bean.data, StuClassPerforBean::class.java)
                    // setData is reached only with non-null lists, because StuClassPerforAdapter
                    // dereferences selfBean.lists without a check.
                    if (this@StuClassPerformanceActivity.selfBean != null && this@StuClassPerformanceActivity.selfBean!!.lists != null) {
                        setListToastView(this@StuClassPerformanceActivity.selfBean!!.lists!!.size, "当前不存在课堂表现评价活动", R.mipmap.ic_no_data)
                        setData()
                    } else {
                        setListToastView(0, "当前不存在课堂表现评价活动", R.mipmap.ic_no_data)
                    }
                } else if (type == "2") {
                    // Peer mode does the reverse: it shows the sorted frame and the rules entry.
                    findViewById<ListView>(R.id.listView).setVisibility(View.GONE)
                    findViewById<FrameLayout>(R.id.frameLayout).setVisibility(View.VISIBLE)
                    findViewById<LinearLayout>(R.id.ll_rule).setVisibility(View.VISIBLE)
                    eachBean = Gson().fromJson<StuClassPerforEachBean>(bean.data, StuClassPerforEachBean::class.java);
                    if (eachBean == null) {
                        setListToastView(0, "当前不存在课堂表现评价活动", R.mipmap.ic_no_data)
                    } else initData()
                }
            }
        })
    }

    /**
     * Fills in the activity header. A new adapter is made on each load, so its index starts again
     * at -1 and no row is focused.
     */
    private fun setData() {
        findViewById<TextView>(R.id.tv_name).setText("活动名称:" + selfBean!!.activityName)
        findViewById<TextView>(R.id.tv_date).setText("活动时间:" + selfBean!!.startDate + "至" + selfBean!!.endDate)
        selfAdapter = StuClassPerforAdapter(this)
        findViewById<ListView>(R.id.listView).setAdapter(selfAdapter)
    }

    /**
     * The shape of the self-submit JSON. Gson uses these property names as keys.
     */
    class SelfCommitBean {
        var paiId = ""  //课堂表现评价活动ID
        var stuId = ""  //	学生ID
        var stuName = ""  //	学生姓名
        var stuNo = ""  //	学号
        var courseViews =
            ArrayList<CourseView>()

        class CourseView {
            var couId = ""//	课程ID
            var couName = ""//	课程名称
            var score = ""//   分值
            var fullScore = ""//    满分
        }

    }

    /**
     * Both bodies are reused across submits. net_self_commit clears courseViews, and
     * net_each_commit replaces studentEachScore, so pressing submit again does not duplicate
     * entries.
     */
    var selfCommitBean = SelfCommitBean()
    var eachCommitBean = EachCommitBean()

    private fun net_self_commit() {
        // Adding to "" turns a null into the text "null" instead of failing. The student id comes
        // from SPTools under "id", with "" as the default.
        selfCommitBean.paiId = "" + selfBean!!.activityId
        selfCommitBean.stuId = "" + SPTools.get(this, "id", "")
        selfCommitBean.courseViews.clear()
        for (i in 0 until selfBean!!.lists.size) {
            var courseView =
                SelfCommitBean.CourseView()
            courseView.couId = "" + selfBean!!.lists.get(i).couId
            courseView.couName = "" + selfBean!!.lists.get(i).couName
            // An unscored course is sent as an empty string, not as "null".
            if (selfBean!!.lists.get(i).score == null) {
                courseView.score = ""
            } else courseView.score = "" + selfBean!!.lists.get(i).score
            courseView.fullScore = "" + selfBean!!.lists.get(i).fullScore
            selfCommitBean.courseViews.add(courseView)
        }
        var json = Gson().toJson(selfCommitBean)
        Log.e("zj", "json selfCommitBean= " + json)
        // Posts the JSON and shows the server's msg as a toast, whether it reports success or not.
        NetTools.net(json, Urls().detail_self_evaluate_submit_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                toast("" + bean.msg)

            }
        })
    }

    class EachCommitBean {
        var paiId = ""  //课堂表现评价活动ID
        var studentEachScore =
            ArrayList<StudentEachScoreBean>()

        class StudentEachScoreBean {
            var stuId = ""  //	学生ID
            var courseViews =
                ArrayList<CourseView>()

            class CourseView {
                var couId = ""//	课程ID
                var score = ""//   分值
            }

        }
    }

    /**
     * Builds one entry per student from SourceDateList, so it includes scores set by the
     * full-score button.
     */
    private fun net_each_commit() {
        eachCommitBean.paiId = "" + eachBean!!.activityId
        eachCommitBean.studentEachScore = ArrayList()
        for (i in 0 until SourceDateList!!.size) {
            var studentEachScoreBean =
                EachCommitBean.StudentEachScoreBean()
            // id holds the stuId that filledData stored.
            studentEachScoreBean.stuId = SourceDateList!!.get(i).id
            studentEachScoreBean.courseViews = ArrayList()
            for (j in 0 until SourceDateList!!.get(i).lists.size) {
                var courseView =
                    EachCommitBean.StudentEachScoreBean.CourseView()
                courseView.couId = "" + SourceDateList!!.get(i).lists.get(j).couId
                if (SourceDateList!!.get(i).lists.get(j).score == null) courseView.score =
                    ""
                else courseView.score =
                    "" + SourceDateList!!.get(i).lists.get(j).score
                studentEachScoreBean.courseViews.add(courseView)
            }
            eachCommitBean.studentEachScore.add(studentEachScoreBean)
        }
        var json = Gson().toJson(eachCommitBean)
        Log.e("zj", "json net_each_commit= " + json)
        NetTools.net(json, Urls().detail_each_evaluate_submit_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                toast("" + bean.msg)
            }
        })
    }

    /**
     * One row per course in selfBean.lists. Each row has the course name and an editable score.
     */
    inner class StuClassPerforAdapter(private val mContext: Context) : BaseAdapter() {
        /**
         * The row whose score mWatcher writes to; -1 until a field gets focus or is tapped.
         */
        var index=-1
        /**
         * Each item is read live from selfBean, so data changes show up after
         * notifyDataSetChanged.
         */
        override fun getItem(position: Int): Any = selfBean!!.lists.get(position)

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getCount(): Int = selfBean!!.lists.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            var convertView = convertView
            if (convertView == null) {
                viewHolder = ViewHolder()
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_stu_class_perfor, parent, false)
                viewHolder.tv_name = convertView!!.findViewById(R.id.tv_name)
                viewHolder.et_score = convertView.findViewById(R.id.et_score)
                viewHolder.view_line = convertView.findViewById(R.id.view_line)

            } else {
                viewHolder = convertView.tag as ViewHolder
            }
            convertView.tag = viewHolder//重点一：使用完Holder后记得重新回到viewholder中

            // Rows are bound on every call, so a recycled view shows its own course and score.
            viewHolder.tv_name!!.setText(selfBean!!.lists.get(position).couName)
            // A null score would show as "null" here, but the text is set again below from the
            // same score.
            viewHolder.et_score!!.setText("" + selfBean!!.lists.get(position).score)

            // One shared mWatcher serves every row. It is attached only while a field has
            // focus and is removed when focus leaves, so typing changes only the field stored
            // in et and the row stored in index, whether focus came by a tap or by the
            // keyboard's next action.
            viewHolder.et_score!!.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    index = position
                    et = viewHolder.et_score
                    viewHolder.et_score!!.addTextChangedListener(mWatcher)
                } else viewHolder.et_score!!.removeTextChangedListener(mWatcher)

            }
            // Focus is cleared on every bind and requested again only on the row last focused,
            // so focus follows that row after the list redraws. The cursor is moved to the end
            // in a post so that it runs after the view has been laid out.
            viewHolder.et_score!!.clearFocus();//重点三：重置焦点
            if (index != -1) {
                if (index == position) {
                    viewHolder.et_score!!.requestFocus();
                    viewHolder.et_score!!.post {
                        viewHolder.et_score!!.setSelection(viewHolder.et_score!!.text.length)
                    }
                }

            }
            viewHolder.et_score!!.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                        }

                        MotionEvent.ACTION_MOVE -> {

                        }

                        MotionEvent.ACTION_UP -> {
                            // The row index is recorded when a tap is released, and mWatcher
                            // writes into selfBean.lists[index]. The listener returns false so the
                            // EditText still handles the touch and takes focus.
                            index = position

                        }

                    }

                    return false
                }
            })

            // Because focus may have just been requested above, the focused row's watcher also
            // sees this setText and stores the value again.
            if (selfBean!!.lists.get(position).score == null) {
                viewHolder.et_score!!.setText("")

            } else {
                viewHolder.et_score!!.setText(selfBean!!.lists.get(position).score)
            }
            // Puts the cursor after the last character once the text is set.
            viewHolder.et_score!!.setSelection(viewHolder.et_score!!.text.length)

            return convertView
        }

        inner class ViewHolder {
            var tv_name: TextView? = null
            var et_score: EditText? = null
            var view_line: View? = null

        }

        /**
         * The field that last gained focus. mWatcher corrects text in this field, not in the
         * Editable it is given.
         */
        var et: EditText? = null
        var mWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Checks run in order, and each correction calls setText and returns, so the watcher
            // runs again on the fixed text. "7.25" becomes "7.2", because DECIMAL_DIGITS is 1.
            // ".5" becomes "0.". "05" becomes "5". Text that gets past the checks is parsed,
            // clamped to 0 and to the fullScore of row index, then stored.
            override fun afterTextChanged(editable: Editable?) {
                var score: Float = 0f
                // Empty text skips parsing, so score stays 0 and the stored value becomes ""
                // below.
                if (editable!!.toString() != "") {
                    if (editable.toString().contains(".")) {
                        val poi = editable.toString().split(".")
                        if (poi.size == 2 && poi[1].length > DECIMAL_DIGITS) {
                            et!!.setText(editable.toString().substring(0, poi[0].length + 1 + DECIMAL_DIGITS))

                            return
                        }
                    }
                    if (editable.toString().startsWith(".")) {
                        et!!.setText("0.")
                        return
                    }
                        score = editable.toString().toFloat()
                    // A leading zero is dropped unless it is the only character or starts a
                    // decimal. "0" and "0.5" are kept.
                    if (editable.toString().startsWith("0") && editable.toString().length != 1 && !editable.toString().startsWith("0.")) {
                        if (et != null) et!!.setText(editable.toString().substring(1, editable.toString().length))
                        return
                    }
                }
                   if (score < 0) {
                    if (et != null) et!!.setText("" + 0f)
                    score = 0f
                }
                // With fullScore 10 and input "12", score becomes 10 and the field is reset to
                // "10".
                if (score > ("" + selfBean!!.lists[index].fullScore).toFloat()) {
                    score = ("" + selfBean!!.lists[index].fullScore).toFloat()
                    if (et != null) et!!.setText("" + selfBean!!.lists[index].fullScore)
                }
                et!!.setSelection(et!!.text.length)

                if (editable.toString().trim() == "") {
                    selfBean!!.lists[index].score=""
                } else {
                    // The score is stored as a whole number first. "7.0" is stored as "7".
                    selfBean!!.lists[index].score="" + score.toInt()

                }

                // A non-zero fraction replaces the whole number with the float. "7.5" is stored as
                // "7.5". With "7." the part after the dot is empty, so "7" stays.
                if (editable.toString().contains(".")) {
                    val poi = editable.toString().split(".")
                    if (poi.size == 2 && poi[1] != "" && poi[1].toInt() > 0) {
                        selfBean!!.lists[index].score=""+ score

                    }
                }

            }
        }
    }

    /**
     * Lists peer students and acts as a SectionIndexer. A section is the char code of a row's
     * first sort letter, so rows must stay sorted by letter for the indexes to be right.
     */
    inner class SortAdapter(
        private val mContext: Context,
        list: ArrayList<SortModel>
    ) : BaseAdapter(), SectionIndexer {
        private var list: List<SortModel> = list

        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         */
        fun updateListView(list: List<SortModel>) {
            // Replaces the list being shown and redraws it.
            this.list = list
            notifyDataSetChanged()
        }

        override fun getCount(): Int = if (list == null) 0 else list.size
        override fun getItem(position: Int): Any = list[position]
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var holder: ViewHolder? = null
            var convertView = convertView
            val mContent = list[position]

            if (convertView == null) {
                holder = ViewHolder()
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_student, parent, false)
                holder.tv_name = convertView!!.findViewById<TextView>(R.id.tv_name)
                holder.tv_status = convertView.findViewById<TextView>(R.id.tv_status)
                holder.tvLetter = convertView.findViewById<TextView>(R.id.catalog)
                holder.view_line = convertView.findViewById<View>(R.id.view_line)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            //根据position获取分类的首字母的char ascii值
            val section = getSectionForPosition(position)

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder.tvLetter!!.visibility = View.VISIBLE
                holder.tvLetter!!.text = mContent.sortLetters
                // The divider is hidden on the last row and on a row that comes just before a new
                // letter. For rows A, A, B, row 0 keeps its divider, row 1 loses it, and row 2
                // (the last row) loses it too.
                if (position + 1 >= count)
                    holder.view_line!!.visibility = View.GONE
                else {
                    if (position + 1 == getPositionForSection(getSectionForPosition(position + 1)))
                        holder.view_line!!.visibility = View.GONE
                    else holder.view_line!!.visibility = View.VISIBLE
                }
            } else {
                holder.tvLetter!!.visibility = View.GONE
                if (position + 1 >= count)
                    holder.view_line!!.visibility = View.GONE
                else {
                    if (position + 1 == getPositionForSection(getSectionForPosition(position + 1)))
                        holder.view_line!!.visibility = View.GONE
                    else holder.view_line!!.visibility = View.VISIBLE
                }
            }

            holder.tv_name!!.text = this.list[position].name

            // other2 "1" means evaluated: it comes from isEvaluate, or it is set by the full-score
            // button. Blank or null scores count as 0, and a total such as 17.0 is shown as "17",
            // while 17.5 stays "17.5".
            if ("1" == this.list[position].other2) {
                var total = 0f
                for (i in 0 until this.list[position].lists.size) {
                    var fra = this.list[position].lists[i].score.let {
                        if ("" != this.list[position].lists[i].score && this.list[position].lists[i].score != null) this.list[position].lists[i].score else "0"
                    }
                    total += fra.toFloat()
                    if (total.toString().contains(".0")) holder.tv_status!!.setText("" + total.toInt())
                    else holder.tv_status!!.setText("" + total)
                }
            } else holder.tv_status!!.setText("未评价")
            return convertView
        }

        inner class ViewHolder {
            var tvLetter: TextView? = null
            var tv_name: TextView? = null
            var tv_status: TextView? = null
            var view_line: View? = null
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        override fun getSectionForPosition(position: Int): Int {
            // sortLetters is already upper case or "#", because filledData sets it that way.
            return list[position].sortLetters[0].toInt()
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        override fun getPositionForSection(section: Int): Int {
            // Linear scan for the first row of the section. Returns -1 if no row has that letter.
            for (i in 0 until count) {
                val sortStr = list[i].sortLetters
                val firstChar = sortStr.toUpperCase()[0]
                if (firstChar.toInt() == section) {
                    return i
                }
            }
            return -1
        }

        /**
         * Returns no section labels. The side bar gets its letters from getIndexLetters in
         * initData.
         */
        override fun getSections(): Array<Any>? {
            return null
        }
    }

    /**
     * 为ListView填充数据
     */
    private fun filledData(date: ArrayList<StuClassPerforEachBean.StudentBean>): ArrayList<SortModel> {
        val mSortList = ArrayList<SortModel>()

        for (i in 0 until date.size) {
            val sortModel = SortModel()
            sortModel.setName("" + date[i].stuName)
            sortModel.setOther1("" + date[i].stuNo)
            sortModel.setOther2("" + date[i].isEvaluate)
            sortModel.setOther3("" + date[i].stuTotalScore)
            sortModel.setId("" + date[i].stuId)  //学生ID
            sortModel.setLists(ArrayList<CourseScoreModel>())
            for (j in 0 until date[i].courseViews.size) {
                var courseScore = CourseScoreModel()
                courseScore.couId = date[i].courseViews[j].couId
                courseScore.couName = date[i].courseViews[j].couName
                courseScore.fullScore = date[i].courseViews[j].fullScore
                courseScore.score = date[i].courseViews[j].score
                sortModel.lists.add(courseScore)
            }
            //汉字转换成拼音
            val pinyin = date[i].stuName?.let {
                if (date[i].stuName!!.length > 10)
                    HanziToPinyin.getInstance().get(date[i].stuName!!.substring(0, 10))
                else HanziToPinyin.getInstance().get(date[i].stuName)
            } ?: HanziToPinyin.getInstance().get(date[i].stuName)
            var sortString = ""
            for (t in 0 until pinyin.size) {
                sortString = sortString + pinyin.get(t).target
            }

            // If the pinyin is empty, take(1) gives "", which fails the A-Z test, so the row is
            // sorted under "#".
            val firstLetter = sortString.take(1).toUpperCase()
            // 正则表达式，判断首字母是否是英文字母
            if (firstLetter.matches("[A-Z]".toRegex())) {
                sortModel.setSortLetters(firstLetter.toUpperCase())
            } else
                sortModel.setSortLetters("#")


            mSortList.add(sortModel)
        }
        return mSortList

    }

    override fun onClick(v: View) {
        when (v.id) {
            findViewById<LinearLayout>(R.id.ll_select1).getId() -> {
                // A new adapter over list1 is made each time the popup opens. Choosing an entry
                // stores its id as typeId and reloads that mode.
                selectAdapter = SelectAdapter(this, list1)
                getGridView()!!.setAdapter(selectAdapter)
                getGridView()!!.setNumColumns(1)
                getGridView()!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        findViewById<TextView>(R.id.tv_select1).setText(list1!!.get(i).name)
                        typeId = list1!!.get(i).id
                        getPopupWindow()!!.dismiss()
                        net_evaluate_student(typeId)
                    }
                })
                showPopupWindow(v, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))
            }
            findViewById<TextView>(R.id.tv_fullscore).getId() -> {
                // Fills every blank or null score with its fullScore. Typed scores are left as
                // they are.
                if (typeId == "1") {
                    for (i in 0 until selfBean!!.lists.size) {
                        if (!(selfBean!!.lists[i].score != null && "" != selfBean!!.lists[i].score)) {
                            selfBean!!.lists[i].score = selfBean!!.lists.get(i).fullScore
                        }
                    }
                    selfAdapter!!.notifyDataSetChanged()
                } else {
                    for (i in 0 until SourceDateList!!.size) {
                        // Every student is marked evaluated, so SortAdapter then shows totals
                        // instead of "未评价".
                        SourceDateList!!.get(i).other2="1"
                        for (j in 0 until SourceDateList!![i].lists.size) {
                            if (!(!"".equals(SourceDateList!![i].lists[j].score) && SourceDateList!![i].lists[j].score != null)) {
                                SourceDateList!![i].lists[j].score = SourceDateList!![i].lists[j].fullScore
                            }
                        }
                    }
                    eachAdapter!!.notifyDataSetChanged()
                }
            }
            findViewById<TextView>(R.id.tv_submit).getId() -> {
                // The submit request is sent only from net_programIsCreatResult's callback. typeId
                // then picks the self body or the peer body.
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        if (typeId == "1") net_self_commit()
                        else net_each_commit()
                    }
                })


            }
        }
    }

    /**
     * The largest number of digits mWatcher allows after the decimal point.
     */
    private val DECIMAL_DIGITS = 1
    private var sideBar: SideBar? = null
    private var dialog: TextView? = null


    private var sortListView: ListView? = null

    /**
     * Shows the course rules from eachBean.courses in a cancelable CustomDialog with a padded
     * list.
     */
    private fun contentsDialog(beans: ArrayList<StuClassPerforEachBean.CoursesBeans>) {
        val listView1 = ListView(this)
        listView1.setPadding(0, 0, 0, 25)
        listView1.adapter = ClassPerformanceContentAdapter(this, beans)
        val builder = CustomDialog.Builder(this)
        builder.setIsCenterGone("gone")
        builder.setCancel(true)
        builder.setContentView(listView1)
        builder.setTitle("数据提交规则")
        builder.create().show()
    }

    /**
     * Sets up peer mode. It needs initView to have run first, because it uses pinyinComparator,
     * sideBar and sortListView.
     */
    private fun initData() {
        setListToastView(eachBean!!.lists.size, "暂无数据", R.mipmap.ic_no_data)
        findViewById<TextView>(R.id.tv_name).setText("活动名称:" + eachBean!!.activityName)
        findViewById<TextView>(R.id.tv_date).setText("活动时间:" + eachBean!!.startDate + "至" + eachBean!!.endDate)
        findViewById<LinearLayout>(R.id.ll_rule).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (eachBean != null && eachBean!!.courses != null)
                    contentsDialog(eachBean!!.courses)//规则 弹窗
            }
        })
        // 根据a-z进行排序源数据
        SourceDateList = filledData(eachBean!!.lists)
        // The list is sorted before the adapter and side bar get it, because the section lookup in
        // SortAdapter relies on rows with the same letter being next to each other.
        Collections.sort(SourceDateList, pinyinComparator)
        sideBar!!.setIndexLetters(getIndexLetters(SourceDateList!!))//设置星标
        eachAdapter = SortAdapter(this, SourceDateList!!)
        sortListView!!.setAdapter(eachAdapter)
        // With no students the side bar is hidden, so touching it finds nothing.
        if (SourceDateList!!.isEmpty()) sideBar!!.setVisibility(View.GONE)
        else sideBar!!.setVisibility(View.VISIBLE)

        // Passes the tapped position and the list. The list also lives in SourceDateList, which
        // onResume redraws when this screen comes back.
        sortListView!!.setOnItemClickListener { parent, view, i, l ->
            var intent = Intent(this@StuClassPerformanceActivity, StudentEachOtherActivity::class.java);
            intent.putExtra("position", i)
            intent.putExtra("list", SourceDateList as Serializable)
            intent.putExtra("title", title)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of this activity. The
         * full-score button, net_each_commit and onResume all read it.
         */
        var SourceDateList: ArrayList<SortModel>? = null
    }
}
