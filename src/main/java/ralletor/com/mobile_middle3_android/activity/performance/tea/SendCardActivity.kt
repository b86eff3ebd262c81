/*
 * Issues a chosen card to a group of students passed in through the intent, on a chosen date with
 * an optional remark. On creation, initView reads the students, grade and class from the intent,
 * builds the receiver label and the stuIds string, then fetches the cards for that grade and
 * class. The first card returned is preselected; tapping ll_select1 lets the user pick another
 * card from a popup list, which updates cardId, the ecName label and the background image. The
 * date comes from a dialog picker, and btn_commit submits only once a date is shown and it is not
 * later than now. On success the previous screen's flag is set and this activity finishes.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.TimePicker

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.DateTimePickerTools
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_send_card.*
import org.jetbrains.anko.toast

class SendCardActivity: BaseActivity(), View.OnClickListener {
    /**
     * Null until the cards request answers; the card picker and its item clicks read it with !!.
     */
    private var cardList : ArrayList<SelectBean>? = null
    private var stu : List<SortModel> = ArrayList()
    private var selectAdapter: SelectAdapter? = null
    /**
     * Taken from the intent in initView and sent with both the cards request and the submit.
     */
    private var gradeId : String = ""
    private var classId : String = ""
    /**
     * Values copied from the currently selected card; cardId is sent on submit, while ecName and
     * cardUrl drive the label and background image.
     */
    private var cardId : String = ""
    private var ecId : String = ""
    private var ecName : String = ""
    private var cardUrl : String = ""
    /**
     * Built once in initView; every id gets a trailing comma, so two students with ids 3 and 8
     * give "3,8,".
     */
    private var stuIds : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_card)
        setLeftBtn(true)
        setTextTitle("发卡")
        initView()
    }

    private fun initView(){
        // The intent must carry a serializable list of SortModel under "stu"; the casts fail if it
        // is missing or of another type.
        stu = intent.getSerializableExtra("stu") as List<SortModel>
        gradeId = intent.getStringExtra("gradeId")
        classId = intent.getStringExtra("classId")
        if(stu.isNotEmpty()){
            var names : String = ""
            // Names are joined with commas and none after the last one, so two students named A
            // and B show "A,B".
            for (i in 0 until stu.size){
                if(i != stu.size-1){
                    names += stu[i].name + ","
                    stuIds += stu[i].id + ","
                }else{
                    names += stu[i].name
                    stuIds += stu[i].id + ","
                }

            }
            tv_receiver.text = names
        }else{
            tv_receiver.text = ""
        }
        // The card fetch starts only after gradeId and classId are read, since both go into the
        // request map.
        net_get_cards()
    }

    private fun net_get_cards(){
        if(gradeId == null || classId == null) return
        val map : HashMap<String, String> = HashMap()
        map.put("gradeId", gradeId)
        map.put("classId", classId)
        // The callback runs on success and fills cardList; until then the picker has nothing to
        // show.
        NetTools.net(map, Urls().performance_get_cards, this, object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                cardList = getBean(bean.data, 7)
                if(cardList!= null){
                    // With at least one card, the first is selected by default so a submit without
                    // opening the picker still has a cardId.
                    if(cardList!!.size > 0){
                        tv_select1.text = cardList!![0].other2
                        cardId = cardList!![0].other1
                        ecId = cardList!![0].ecId
                        ecName = cardList!![0].ecName
                        cardUrl = cardList!![0].cardUrl
                        tv_ecName.text = ecName
                        val options : RequestOptions = RequestOptions()
                        options.error(R.mipmap.ic_defult_img)
                                .placeholder(R.mipmap.ic_defult_img)
                        // The image path is the file host joined to cardUrl with a slash; the
                        // default image shows while loading and on error.
                        Glide.with(this@SendCardActivity)
                                .load(Urls.file_access_host + "/" + cardUrl)
                                .apply(options)
                                .into(iv_background)
                    }
                }
            }
        })
    }

    override fun onClick(view: View) {
        when(view.id){
            ll_select1.id ->{
                // The list is rebuilt from cardList on every open, so it reflects the latest cards
                // response.
                selectAdapter = SelectAdapter(this, cardList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                // A tap copies the tapped card's fields into the selection state, closes the popup
                // and reloads the label and image for that card.
                gridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        tv_select1.text = cardList!![position].name
                        cardId = cardList!![position].id
                        ecId = cardList!![position].ecId
                        ecName = cardList!![position].ecName
                        cardUrl = cardList!![position].cardUrl
                        popupWindow!!.dismiss()
                        tv_ecName.text = ecName
                        val options : RequestOptions = RequestOptions()
                        options.error(R.mipmap.ic_defult_img)
                                .placeholder(R.mipmap.ic_defult_img)
                        Glide.with(this@SendCardActivity)
                                .load(Urls.file_access_host + "/" + cardUrl)
                                .apply(options)
                                .into(iv_background)
                    }
                }
                // The popup, shadow view and anchor label are handled by the base activity; the
                // grid must be set up before it is shown.
                showPopupWindow(view, view_shadow, tv_select1)
            }
            ll_select2.id ->{
                timeDialog(1)
            }
            btn_commit.id ->{
                // An empty date label means no date has been confirmed in the dialog yet.
                if(tv_select2.text.toString() == ""){
                    toast("请选择发卡日期")
                }else{
                    net_send_card_submit()
                }

            }
        }
    }

    private fun net_send_card_submit(){
        val map : HashMap<String, String> = HashMap()
        map.put("gradeId", gradeId)
        map.put("classId", classId)
        map.put("cardId", cardId)
        // The card count is fixed at one for each request.
        map.put("cardNum", "1")
        map.put("sendingDate", tv_select2.text.toString())
        map.put("remark", et_remark.text.toString())
        map.put("stuIds", stuIds)
        // the sending date must not lie in the future
        val cal : Calendar = Calendar.getInstance()
        // The label holds yyyy-MM-dd with no time, so parsing gives midnight of that day; today
        // passes the check below and any later day fails it.
        cal.time = SimpleDateFormat("yyyy-MM-dd").parse(tv_select2.text.toString())
        if(cal.timeInMillis > System.currentTimeMillis()){
            toast("发卡日期不得大于当前日期")
            return
        }
        // On a success callback the server message is shown, the flag tells the previous screen
        // something changed, and this screen closes.
        NetTools.net(map, Urls().performance_send_card_submit, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                toast(""+bean.msg)
                TeaPerformanceActivity.flag = true
                finish()
            }
        })
    }



    /*
     显示日期选择器
     */
    private fun timeDialog(flag: Int){
        // The picker starts on the current date.
        val cal : Calendar = Calendar.getInstance() //创建内置对象
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val dayOfMonth = cal.get(Calendar.DATE)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_time, null)
        view.findViewById<DatePicker>(R.id.datePicker).init(year, month, dayOfMonth,null)
        // The maximum is the current moment, so the dialog cannot offer a day after today.
        view.findViewById<DatePicker>(R.id.datePicker).setMaxDate(cal.timeInMillis)
        // The picker is resized only on displays at least 1080 pixels wide.
        if(windowManager.defaultDisplay.width >= 1080){
            DateTimePickerTools.resizePicker(view.findViewById<DatePicker>(R.id.datePicker), 1)
        }
        val builder : CustomDialog.Builder = CustomDialog.Builder(this)
        builder.setCancel(true)
        builder.setTitle("时间选择")
        builder.setContentView(view)
        // The button set as positive carries the cancel label and only closes the dialog.
        builder.setPositiveButton("取消",
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, R.drawable.background_btn)
        // The button set as negative carries the confirm label and is the one that writes the
        // chosen date into tv_select2.
        builder.setNegativeButton("确定",
                DialogInterface.OnClickListener{dialog, which ->
                    dialog.dismiss()
                    // DatePicker months count from zero, so one is added and single digits get a
                    // leading zero: month index 2 becomes "03", and day 5 becomes "05".
                    val month = "" + (view.findViewById<DatePicker>(R.id.datePicker).month + 1).let {
                        if (view.findViewById<DatePicker>(R.id.datePicker).month + 1 < 10) {
                            "0" + (view.findViewById<DatePicker>(R.id.datePicker).month + 1)
                        } else {
                            view.findViewById<DatePicker>(R.id.datePicker).month + 1
                        }
                    }
                    val day = "" + (view.findViewById<DatePicker>(R.id.datePicker).dayOfMonth).let {
                        if (view.findViewById<DatePicker>(R.id.datePicker).dayOfMonth < 10) {
                            "0" + (view.findViewById<DatePicker>(R.id.datePicker).dayOfMonth)
                        } else {
                            view.findViewById<DatePicker>(R.id.datePicker).dayOfMonth
                        }
                    }
                    val hour = "" + view.findViewById<TimePicker>(R.id.timePicker).currentHour.let {
                        if (view.findViewById<TimePicker>(R.id.timePicker).currentHour < 10) {
                            "0" + view.findViewById<TimePicker>(R.id.timePicker).currentHour
                        } else {
                            view.findViewById<TimePicker>(R.id.timePicker).currentHour
                        }
                    }
                    val minute = "" + view.findViewById<TimePicker>(R.id.timePicker).currentMinute.let {
                        if (view.findViewById<TimePicker>(R.id.timePicker).currentMinute < 10) {
                            "0" + view.findViewById<TimePicker>(R.id.timePicker).currentMinute
                        } else {
                            view.findViewById<TimePicker>(R.id.timePicker).currentMinute
                        }
                    }
                    // The result matches the yyyy-MM-dd pattern that net_send_card_submit parses,
                    // and it is sent as sendingDate.
                    val date: String = view.findViewById<DatePicker>(R.id.datePicker).year.toString() + "-" + month + "-" +day
                    if (flag == 1){
                        tv_select2.text = date
                    }else{
                        tv_select2.text = date
                    }
                }, R.drawable.background_btn)
        // The dialog is built and shown on each tap of ll_select2, so each time it opens it starts
        // again from the current date.
        builder.create().show()
    }


}
