/*
 * Shows and edits one student's per-course scores, taken from the shared list in
 * StuClassPerformanceActivity, and lets the user switch students through SelectStuView1. On entry
 * it copies the chosen student's course scores so that an exit through the confirm dialog can
 * restore them. Each row's EditText feeds a single shared TextWatcher that clamps the typed value
 * and writes it straight into that student's course model. Leaving the screen sets the student's
 * other2 flag to "1" or "0", depending on whether any course holds a non-blank score.
 */
package ralletor.com.mobile_middle3_android.activity.classPerformance.stu

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.activity.classPerformance.stu.StuClassPerformanceActivity.Companion.SourceDateList as sourceDateList
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.CourseScoreModel
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.view.SelectStuView1
import kotlinx.android.synthetic.main.activity_student_each_other.*
import kotlinx.android.synthetic.main.include_toolbar.tv_toolsbar_left

class StudentEachOtherActivity : BaseActivity(),SelectStuView1.OnSelectStuListener {


    private var adapter1:StuClassPerforEachAdapter?=null//列表适配器


    private var stuposition =0//当前选中的学生





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_each_other)
        //返回点击事件
        setLeftBtnIsEdit()
        setTextTitle("学生互评")
        initView()

    }


    private fun initView() {


        // Falls back to the first student when the intent carries no "position" extra.
        stuposition =intent.getIntExtra("position",0)

        //保存进入时各课程的分数副本
        (0..(sourceDateList!![stuposition].lists.size - 1)).forEach { i ->
            val models:CourseScoreModel = CourseScoreModel()
            // Each field is copied into a new model, so later edits to the shared list leave this
            // snapshot unchanged.
            models.couId = sourceDateList!![stuposition].lists[i].couId
            models.couName = sourceDateList!![stuposition].lists[i].couName
            models.score = sourceDateList!![stuposition].lists[i].score
            models.fullScore = sourceDateList!![stuposition].lists[i].fullScore
            coursesAtEntry.add(models)
        }

        //设置选中的学生
        selectStu.setOnSelectStuListener(this)
        // The listener is registered first, and the adapter is then built by calling onSelectStu
        // directly for the starting student.
        selectStu.setStudentList(sourceDateList,stuposition)
        //展示滚动界面
        onSelectStu(stuposition)



        //点击事件
        tv_fullscore.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only scores filled in by this click are summed into other3, not scores that were
                // already present. For example, scores null, "80" and "" with full scores 100, 100
                // and 50 give other3 = "150.0". If no score is empty, other3 and other2 stay
                // unchanged.
                var score1 = 0f
                Log.e("zj", "tv_fullscore stuposition = " + stuposition)
                for ( i in 0 until sourceDateList!![stuposition].lists.size){
                   if ("" == sourceDateList!![stuposition].lists[i].score || sourceDateList!![stuposition].lists[i].score ==null){
                       sourceDateList!![stuposition].lists[i].score = sourceDateList!![stuposition].lists[i].fullScore
                       score1+= sourceDateList!![stuposition].lists[i].fullScore.toFloat()
                       sourceDateList!![stuposition].other3 = score1.toString()
                       sourceDateList!![stuposition].other2 = "1"

                   }
               }

                adapter1!!.notifyDataSetChanged()

            }
        })

    }




    /** 选中学生后的操作 */
    override fun onSelectStu(index: Int) {

        // A new adapter is built for each selection, so its focused-row index starts again at -1.
        stuposition = index
        adapter1 = StuClassPerforEachAdapter(this,sourceDateList!![stuposition].lists,stuposition)
        listView.adapter = adapter1
    }

    /** 返回是否编辑过*/
    fun setLeftBtnIsEdit() {
        tv_toolsbar_left.visibility = View.VISIBLE
        tv_toolsbar_left.setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View?) {
                back()
            }
        })
    }
    /**
     * Indexed by row, in the course order of the student who was selected on entry.
     */
    private var coursesAtEntry : ArrayList<CourseScoreModel> = java.util.ArrayList()// 学生课程数组
    fun back() {
        // A single non-blank score marks the student as edited. For example, scores "", null and
        // "60" give other2 = "1", and all blank scores give "0".
        var isEdit:Boolean = false
        for (row in 0..sourceDateList!![stuposition].lists.size-1)
            if (sourceDateList!![stuposition].lists[row].score != null && ("" != sourceDateList!![stuposition].lists[row].score.trim())){
                isEdit = true
            }
        Log.e("zj","studentList11 = " + coursesAtEntry.toString())
        Log.e("zj","SourceDateList = " + sourceDateList!![stuposition].lists.toString())
         if (isEdit){
             sourceDateList!![stuposition].other2 = "1"
         }else if (!isEdit){
             sourceDateList!![stuposition].other2 = "0"
         }
        hideSoftInput()
        finish()
    }





    /** 展示是否退出编辑 */
    fun showBackToEdit() {
        // Only the "确定" button restores scores. It copies each snapshot score back by row before
        // closing, while "取消" just dismisses the dialog.
        val builder: CustomDialog.Builder = CustomDialog.Builder(this)
        builder.setCancel(true)
        builder.setMessage("是否退出此次编辑?")
        builder.setTitle("提示")
        builder.setPositiveButton("取消",
                DialogInterface.OnClickListener { di, _ -> di.dismiss() }, R.drawable.background_btn)

        builder.setNegativeButton("确定", DialogInterface.OnClickListener { di, _ ->
            Log.e("zj","studentList = " + coursesAtEntry.toString())
            (0..sourceDateList!![stuposition].lists.size-1).forEach { row->
                sourceDateList!![stuposition].lists[row].score = coursesAtEntry[row].score
            }
            Log.e("zj","showBackToEdit = " + sourceDateList!![stuposition].lists.toString())
          di.dismiss()
            hideSoftInput()
            finish()

        }, R.drawable.background_btn)

        builder.create().show()
    }

    /**
     * The system back key saves the edited flag and closes, like the toolbar button; it does not
     * open the confirm dialog.
     */
    override fun onBackPressed() {
        back()
    }




    /** 列表适配器 */
    class StuClassPerforEachAdapter(private val mContext: Context, val data: ArrayList<CourseScoreModel>, private val stuposition: Int) : BaseAdapter() {

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }


        /**
         * The EditText that most recently gained focus. The shared watcher rewrites this view's
         * text.
         */
        var et :EditText?=null

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var viewHolder:ViewHolder?=null
            var view:View?=null
            if (convertView ==null){
                viewHolder = ViewHolder()
                view = LayoutInflater.from(mContext).inflate(R.layout.item_stu_class_perfor,parent,false)
                viewHolder.tv_name = view!!.findViewById(R.id.tv_name)
                viewHolder.et_score = view.findViewById(R.id.et_score)
                viewHolder.view_line = view.findViewById(R.id.view_line)
                view.tag = viewHolder
            }else{
                viewHolder = convertView.tag as ViewHolder
                view = convertView

            }


            // Fields and listeners are bound on every call, so a reused row shows its own course.
            //展示课程和考分
            viewHolder.tv_name!!.text = data[position].couName
            viewHolder.et_score!!.setText(data[position].score.toString() +"")
            //根据焦点改变修改mWatcher
            viewHolder.et_score!!.onFocusChangeListener = object : View.OnFocusChangeListener{
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus){
                        // A touch or the keyboard's next action: the watcher writes to this row.
                        index = position
                        et = viewHolder.et_score!!
                        viewHolder.et_score!!.addTextChangedListener(mWatcher)
                    }else{
                        viewHolder.et_score!!.removeTextChangedListener(mWatcher)
                    }
                }
            }
            // Clearing focus fires the focus listener with false, which detaches the watcher
            // before the text is set again below.
            viewHolder.et_score!!.clearFocus()
            //刷新adapter后，让焦点回到被点击的地方
            if (index != -1 && index == position) {
                viewHolder.et_score!!.requestFocus()
                viewHolder.et_score!!.post { viewHolder.et_score!!.setSelection(viewHolder.et_score!!.text.length) }
            }
            viewHolder.et_score!!.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when(event.action){
                        MotionEvent.ACTION_UP ->{
                            index =position
                        }
                    }
                   return false
                }

            })
            // A null score is shown as empty text rather than the string "null".
            if (data[position].score ==null){
                viewHolder.et_score!!.setText("")
            }else{
                viewHolder.et_score!!.setText(data[position].score.toString())
            }

            viewHolder.et_score!!.setSelection(viewHolder.et_score!!.text.length)



            Log.e("zj" ,"stuposition = " + stuposition)
            // Displaying a row that already holds a value also flags the student as edited.
            if ("" != viewHolder.et_score!!.text.toString()){
                sourceDateList!![stuposition].other2 = "1"
            }


            return view
        }

        inner class ViewHolder(){
            var tv_name:TextView?=null
            var et_score:EditText?=null
            var view_line:View?=null
        }

        /**
         * The row whose model the watcher writes to. It is -1 until a row is touched or focused.
         */
        private var index:Int = -1
        /**
         * One watcher instance is shared by all rows. It is attached only to the focused EditText,
         * so index and et always point at that row.
         */
        var mWatcher: TextWatcher = object : TextWatcher{
            override fun onTextChanged(s:CharSequence?, start:Int, before:Int, count:Int) {
            }

            override fun beforeTextChanged(s:CharSequence?, start:Int, count:Int, after:Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null)
                    throw NullPointerException()

                // Blank input counts as 0 for the range checks below, but it is stored as "".
                var score : Float = 0f
                if ("" == s.toString()) {//如果为空值,设置当前值为0
                    score = 0f
                } else {

                    if (s.toString().contains(".")) {//如果有小数点,最多保留一位小数
                        val split = s.toString().split(".")
                        if (split.size == 2 && split[1].length > 1) {
                            // Keeps one decimal place, for example "12.345" becomes "12.3". The
                            // setText call runs this watcher again with the trimmed text, so
                            // returning here skips handling the old value.
                            et!!.setText(s.toString().substring(0, split[0].length + 2))
                            return
                        }
                    }
                    // A lone "." is rewritten to "0.", which then parses as 0.
                    if (s.toString().startsWith(".")) {//如果第一个输入的是.自动转换为0.
                        et!!.setText("0.")
                        return
                    }
                    score = s.toString().toFloat()
                    // Drops one leading zero per pass, for example "05" becomes "5". Because each
                    // rewrite triggers the watcher again, "005" reaches "5" after two passes.
                    if (s.toString().startsWith("0") && s.toString().length !=1 && !s.toString().startsWith("0.") ){//防止输入一直为0
                        if (et != null) {
                            et!!.setText(s.toString().substring(1, s.toString().length))
                        }
                        return
                    }
                }

                // Values below zero are reset to "0.0" and stored as 0.
                if (score <0) {//最小为0
                    if (et !=null) {
                        et!!.setText(""+0f)
                    }
                    score = 0f
                }
                // fullScore is compared as a float. For example, typing "120" against a full score
                // of "100" rewrites the field to "100" and stores 100.
                if (score > (""+data[index].fullScore).toFloat()) {//如果超过最大值,设为满分
                    score =(""+data[index].fullScore).toFloat()
                    if (et != null) {
                        et!!.setText(data[index].fullScore)
                    }
                }

                // Moves the cursor to the end after any rewrite above.
                et!!.setSelection(et!!.text.length)
                // Input with a decimal point stores the float form, for example "12." is stored as
                // "12.0". Other input stores the integer form, for example "85" is stored as "85".
                if (s.toString().trim() ==""){
                    data[index].score = ""
                }else{
                    if (s.toString().contains(".")){
                        data[index].score = "" + score
                    }else{
                        data[index].score = "" + score.toInt()
                    }
                }
                // When the digits after the point are non-empty and above zero, the float form is
                // stored again. For example, "7.5" is stored as "7.5".
                if (s.toString().contains(".")) {//如果有.....
                    val split = s.toString().split(".")
                    if (split.size == 2 && split[1] != "") {//其中小数以后的部分如果为0或空值就算作没改变
                        if (split[1].toInt() > 0){
                            data[index].score = "" + score
                        }
                    }
                }
                // Any stored non-blank score immediately marks the student as edited, before
                // back() recomputes the flag.
                if (data[index].score != ""){
                    sourceDateList!![stuposition].other2 ="1"
                }

            }


        }

    }

}
