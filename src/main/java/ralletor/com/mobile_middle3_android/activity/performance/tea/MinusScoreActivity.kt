/*
 * Lets a teacher record a score deduction for the students handed over in the intent, then submits
 * it to the server. initView reads the students, grade id and class id and builds both the shown
 * name list and the id string. onClick sends each tap either to a SelectDictionaryActivity picker,
 * to the date dialog, or to validation and submission. The picker callbacks fill shared fields and
 * on-screen text. The request reads most values back from the views, so whatever the pickers or
 * the user last left there is what gets sent.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectDictionaryBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.DateTimePickerTools
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.jetbrains.anko.toast

/**
 * 老师端扣分/ 减分
 */
class MinusScoreActivity : BaseActivity(),View.OnClickListener{

    private var stu: MutableList<SortModel> = ArrayList()//学生集合
    private var gradeId ="" //年级id
    private var classId = ""//班级id
    /**
     * Ids and names filled by the picker callbacks in onClick; ecId is overwritten by whichever of
     * the three pickers returned last.
     */
    private var ecId = ""
    private var ecName = ""
    private var normId = ""
    private var normName = ""
    private var remarkId = ""
    private var remarkName = ""
    /**
     * Comma-joined student ids, built once in initView and sent as stuIds.
     */
    private var stuIds = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_minus_score)
        initView()
    }

    private fun initView(){
        setLeftBtn(true)
        setTextTitle("扣分")
        // The intent must carry "stu", "gradeId" and "classId"; the unchecked cast expects the
        // extra to be a list of SortModel.
        stu = intent.getSerializableExtra("stu") as MutableList<SortModel>//获取学生集合
        gradeId = intent.getStringExtra("gradeId")//获取年级id
        classId = intent.getStringExtra("classId")//获取班级id
        var name = ""
        if (stu.isNotEmpty()){
            // Names get a comma only between entries, while every id, the last included, is
            // followed by one: students A(5) and B(7) give "A,B" and "5,7,".
            for (i in stu.indices) {
                if (i!=stu.size-1){
                    name += stu[i].name + ","
                    stuIds += stu[i].id+","
                }else{
                    name += stu[i].name
                    stuIds += stu[i].id+","
                }
            }
        }
        findViewById<TextView>(R.id.tv_receiver).text = name

    }

    override fun onClick(view: View) {
        when(view.id){
            // Each branch compares the tapped view's id; the picker callbacks run later, once the
            // user chooses, and update both the fields and the visible text.
            findViewById<LinearLayout>(R.id.ll_select1).id ->{//选择评价内容
                SelectDictionaryActivity().selectDictionary(
                        this, "选择评价内容", gradeId, classId, "3", object : SelectDictionaryActivity.SelectDictionaryCallBack {
                    override fun getData(bean: SelectDictionaryBean) {
                        // Concatenating with "" always yields a String; a null field becomes the
                        // text "null".
                        findViewById<TextView>(R.id.tv_select1).text = "" + bean.ecName
                        ecId = "" + bean.ecId
                        ecName = "" + bean.ecName
                    }
                })
            }
            findViewById<LinearLayout>(R.id.ll_select2).id ->{//选择扣分日期
                timeDialog(1)
            }
            findViewById<Button>(R.id.btn_norm).id ->{//选择扣分指标库
                SelectDictionaryActivity().selectDictionary(
                        this, "选择指标库", gradeId, classId, "1", object : SelectDictionaryActivity.SelectDictionaryCallBack {
                    override fun getData(bean: SelectDictionaryBean) {
                        // The indicator fills an editable box, and the cursor moves to its end so
                        // the teacher can keep editing it as a custom indicator.
                        findViewById<EditText>(R.id.tv_norm).setText(""+bean.ddiName)
                        if (bean.ddiName.isNotEmpty()){
                            findViewById<EditText>(R.id.tv_norm).setSelection(bean.ddiName.length)
                        }
                        normId = ""+bean.ddiId
                        normName = "" + bean.ddiName
                        // Picking an indicator also replaces ecId and the evaluation content shown
                        // in tv_select1 with the ones tied to that indicator.
                        ecId = "" + bean.ecId
                        findViewById<TextView>(R.id.tv_select1).text = "" + bean.ecName
                    }
                })
            }
            R.id.btn_remarks ->{//选择备注库
                SelectDictionaryActivity().selectDictionary(
                        this, "选择备注库", gradeId, classId, "2", object : SelectDictionaryActivity.SelectDictionaryCallBack {
                    override fun getData(bean: SelectDictionaryBean) {
                        findViewById<EditText>(R.id.et_remark).setText(""+bean.remarkContent)
                        remarkId = ""+bean.driId
                        remarkName = "" + bean.remarkContent
                        // Like the indicator picker, a chosen remark also overrides the evaluation
                        // content id and its displayed name.
                        ecId = "" + bean.ecId
                        findViewById<TextView>(R.id.tv_select1).text = "" + bean.ecName
                    }
                })
            }
            findViewById<Button>(R.id.btn_commit).id ->{//提交
                // Checks run in order (indicator, evaluation content, lesson/break, date); the
                // first empty one shows a toast and returns, so the request is sent only when all
                // four are filled, and the remark may stay empty.
                if (findViewById<EditText>(R.id.tv_norm).text.toString()==""){
                    toast("请自定义或者选择扣分指标")
                    return
                }
                if (findViewById<TextView>(R.id.tv_select1).text.toString()==""){
                    toast("请选择评价内容")
                    return
                }
                if (findViewById<EditText>(R.id.et_deductDes).text.toString()==""){
                    toast("课节/课间不能为空")
                    return
                }
                if (findViewById<TextView>(R.id.tv_select2).text.toString()==""){
                    toast("请选择扣分日期")
                    return
                }

                net_performance_deduct_points()
            }
        }
    }

    /**
     * 老师端提交扣分接口
     */
    private fun net_performance_deduct_points(){
        val map = HashMap<String,String>()
        map["gradeId"] = gradeId//年级id
        map["classId"] = classId//班级id
        map["ddiId"] = normId//指标id
        // The name comes from the edit box, not normName, so hand-typed text is submitted; normId
        // keeps whatever the indicator picker last set, or its initial value if none was picked.
        map["ddiName"] = findViewById<EditText>(R.id.tv_norm).text.toString()//指标名称
        map["stuIds"] = stuIds//被扣分学生id
        map["ecId"] = ecId//评价内容id
        // The evaluation name is read from tv_select1, so it matches whichever picker last wrote
        // that view.
        map["ecName"] = findViewById<TextView>(R.id.tv_select1).text.toString()//评价内容名称
        map["deductDate"] = findViewById<TextView>(R.id.tv_select2).text.toString()//扣分日期
        map["remark"] = findViewById<EditText>(R.id.et_remark).text.toString()//备注
        map["deductDes"] = findViewById<EditText>(R.id.et_deductDes).text.toString()//课节/课间
        // The callback only handles the reply bean: its msg is toasted and the activity finishes.
        NetTools.net(map,Urls().performance_deduct_points,this@MinusScoreActivity,
                object : NetTools.MyCallBack{
                    override fun getData(bean: BaseBean) {
                        toast(""+bean.msg)
                        finish()
                    }
                })
    }

    /**
     * 选择时间的弹框
     */
    private fun timeDialog(index:Int){
        //当前日期
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, the same as DatePicker's month, so the picker opens on
        // today.
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        val view: View = LayoutInflater.from(this@MinusScoreActivity).inflate(R.layout.dialog_time, null)
        view.findViewById<DatePicker>(R.id.datePicker).init(currentYear, currentMonth,currentDay,null)
        //禁止选择以后的年月日
        view.findViewById<DatePicker>(R.id.datePicker).maxDate = calendar.timeInMillis

        val  width = windowManager.defaultDisplay.width//获取屏幕的宽度
        // On screens at least 1080 pixels wide, the picker is rescaled by DateTimePickerTools.
        if (width>=1080){//宽度不小于1080时调整datepicker的缩放，更适配手机屏幕
            DateTimePickerTools.resizePicker(view.findViewById<DatePicker>(R.id.datePicker),1)
        }
        val builder = CustomDialog.Builder(this@MinusScoreActivity)
        builder.setCancel(true)
        builder.setTitle("时间选择")
        builder.setContentView(view)
        builder.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },R.drawable.background_btn)
        builder.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            val datePicker: DatePicker = view.findViewById<DatePicker>(R.id.datePicker)
            val timePicker: TimePicker = view.findViewById<TimePicker>(R.id.timePicker)
            // 按照yyyy-MM-dd的格式拼接日期，不足两位数的月份或天则补零
            var month = (datePicker.getMonth() + 1).toString()
            if (datePicker.getMonth() + 1 < 10) {
                month = "0" + (datePicker.getMonth() + 1)
            }
            var day = datePicker.getDayOfMonth().toString()
            if (datePicker.getDayOfMonth() < 10) {
                day = "0" + datePicker.getDayOfMonth()
            }
            var hour = timePicker.currentHour.toString()
            if (timePicker.currentHour < 10) {
                hour = "0" + timePicker.currentHour
            }
            var minute = "" + timePicker.currentMinute
            if (timePicker.currentMinute < 10) {
                minute = "0" + timePicker.currentMinute
            }
            // The result has the form yyyy-MM-dd, built only from the date picker's year, month
            // and day.
            val time: String = datePicker.year.toString() + "-" + month + "-" + day

            if (index==1){
                findViewById<TextView>(R.id.tv_select2).text= time
            }else{
                findViewById<TextView>(R.id.tv_select2).text= time
            }
        },R.drawable.background_btn)
        builder.create().show()
    }
}
