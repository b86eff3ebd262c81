/*
 * Parent card-sending screen: on creation it fills the receiver name from stored preferences and
 * makes two requests, one for this month's remaining card count and one for the card list, whose
 * first entry becomes the default selection. The fields cardId, ecId, ecName and cardUrl hold the
 * current selection and are written both by that initial load and by the popup picker, so the
 * picker and the submit always read the same values. Committing needs a date chosen through the
 * date dialog, then passes through net_programIsCreatResult, and only its callback sends the card
 * and closes the screen.
 */
package ralletor.com.mobile_middle3_android.activity.performance.par

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView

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
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_par_send_card.*
import kotlinx.android.synthetic.main.dialog_time.view.*
import org.jetbrains.anko.toast

/**
 * 家长发卡页面
 */
class ParSendCardActivity : BaseActivity(), View.OnClickListener {
    /**
     * Rebuilt on each popup open and bound to the inherited gridView.
     */
    private var selectAdapter: SelectAdapter? = null
    /**
     * Null until the card-list request returns; the popup and its click handler read it with
     * non-null assertions.
     */
    private var cardList: ArrayList<SelectBean>? = null
    /**
     * Id of the selected card, sent as dccId on submit; stays empty when the list request yields
     * no entries.
     */
    private var cardId = ""
    private var ecId = ""
    private var ecName = ""
    /**
     * Relative image path, joined to Urls.file_access_host with a slash to load the card
     * background.
     */
    private var cardUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_send_card)
        setLeftBtn(true)
        setTextTitle("发卡")
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The preference read defaults to an empty string, so the receiver label is blank when no
        // student name is stored.
        tv_receiver.text = "${SPTools.get(this, "stuName", "")}"
        net_get_parent_remainder()
        net_get_cards_parent()
    }

    @SuppressLint("SetTextI18n")
    private fun net_get_parent_remainder() {
        // Both requests start together from initView and their callbacks update separate views, so
        // their completion order does not matter.
        NetTools.net(Urls().get_parent_remainder, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                tv_count.text = "本月剩余卡数：${bean!!.data}张"
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun net_get_cards_parent() {
        NetTools.net(Urls().get_cards_parent, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                // A null or empty result leaves the selection fields at their empty defaults and
                // the views unchanged.
                cardList = getBean(bean!!.data, 11)
                if (cardList != null) {
                    if (cardList!!.size > 0) {
                        tv_select1.text = cardList!![0].name
                        cardId = cardList!![0].id
                        ecId = cardList!![0].ecId
                        ecName = cardList!![0].ecName
                        cardUrl = cardList!![0].cardUrl
                        tv_ecName.text = ecName
                        val options = RequestOptions()
                        // The same default image covers both loading and a failed load.
                        options.error(R.mipmap.ic_defult_img).placeholder(R.mipmap.ic_defult_img)
                        // Preselects the first card so a commit works without opening the picker.
                        Glide.with(this@ParSendCardActivity).load(Urls.file_access_host + "/" + cardUrl).apply(options).into(iv_background)
                    }
                }
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            ll_select1.id -> {
                // A new adapter is built on every open so the popup lists the current contents of
                // cardList.
                selectAdapter = SelectAdapter(this, cardList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                // Selecting a row copies that card's fields into the selection state, closes the
                // popup, then updates the label and background the same way the initial load does.
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                    tv_select1.text = cardList!![position].name
                    cardId = cardList!![position].id
                    ecId = cardList!![position].ecId
                    ecName = cardList!![position].ecName
                    cardUrl = cardList!![position].cardUrl
                    popupWindow!!.dismiss()
                    tv_ecName.text = ecName
                    val options = RequestOptions()
                    options.error(R.mipmap.ic_defult_img).placeholder(R.mipmap.ic_defult_img)
                    Glide.with(this@ParSendCardActivity).load(Urls.file_access_host + "/" + cardUrl).apply(options).into(iv_background)
                }
                // view_shadow and tv_select1 are passed along with the clicked row.
                showPopupWindow(view, view_shadow, tv_select1)
            }

            ll_select2.id -> {
                // The index argument does not change the result; either branch writes to
                // tv_select2.
                timeDialog(1)
            }

            btn_commit.id -> {
                // Only the date is checked here; tv_select2 stays empty until the date dialog is
                // confirmed.
                if (tv_select2.text.toString() == "") {
                    toast("请选择发卡日期")
                    return
                }
                // The submit runs only inside this callback, so it happens only once the pre-check
                // call reports data.
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        net_send_card_parent_submit()
                    }
                })
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun net_send_card_parent_submit() {
        val map = HashMap<String, String>()
        map["dccId"] = cardId
        // Each submit sends exactly one card.
        map["cardNum"] = "1"
        // The date goes out in the year-MM-dd form built by timeDialog.
        map["sendingDate"] = tv_select2.text.toString()
        map["remark"] = et_remark.text.toString()
        NetTools.net(map, Urls().send_card_parent_submit, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                toast("${bean.msg}")
                // The static flag on ParPerformanceActivity is raised before finish so it is
                // already set when that screen resumes.
                ParPerformanceActivity.flag = true
                finish()
            }
        })
    }

    /**
     * 弹出时间对话框
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun timeDialog(index: Int) {
        // Builds a date dialog whose confirm button writes a zero-padded date into tv_select2.
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR) // 获取当前年份
        val mMonth = c.get(Calendar.MONTH)// 获取当前月份
        val mDay = c.get(Calendar.DAY_OF_MONTH)// 获取当前月份的日期号码
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_time, null)
        // The picker opens on today's date with no change listener; values are read only when the
        // dialog is confirmed.
        view.datePicker.init(mYear, mMonth, mDay, null)
        // Today is the latest selectable day, so future dates cannot be picked.
        view.datePicker.maxDate = c.timeInMillis
        // At display widths of 1080 pixels or more, resizePicker is applied to the date picker
        // with argument 1.
        if (windowManager.defaultDisplay.width >= 1080) {
            DateTimePickerTools.resizePicker(view.datePicker, 1)
        }
        val builder = CustomDialog.Builder(this)
        builder.setCancel(true)
        builder.setTitle("时间选择")
        builder.setContentView(view);
        // The button labelled cancel is registered as positive and only dismisses; the one
        // labelled confirm, registered as negative, does the date handling.
        builder.setPositiveButton("取消", { dialog, which -> dialog.dismiss() }, R.drawable.background_btn)
        builder.setNegativeButton("确定", { dialog, which ->
            dialog.dismiss()
            val sb1 = StringBuilder()
            sb1.append("")
            // DatePicker months are zero-based, so 1 is added; a picked month index of 2 becomes 3
            // and is then padded to "03".
            var month = sb1.append(view.datePicker.month + 1).toString()
            if (view.datePicker.month + 1 < 10) {
                val sb2 = StringBuilder()
                sb2.append("0")
                month = sb2.append(view.datePicker.month + 1).toString()
            }
            val sb3 = StringBuilder()
            sb3.append("")
            var day = sb3.append(view.datePicker.dayOfMonth).toString()
            // Days below 10 get a leading zero, so day 5 becomes "05".
            if (view.datePicker.dayOfMonth < 10) {
                val sb4 = StringBuilder()
                sb4.append("0")
                day = sb4.append(view.datePicker.dayOfMonth).toString()
            }
            val sb5 = StringBuilder()
            sb5.append("")
            var hour = sb5.append(view.timePicker.currentHour).toString()
            if (view.timePicker.currentHour < 10) {
                val sb6 = StringBuilder()
                sb6.append("0")
                hour = sb6.append(view.timePicker.currentHour).toString()
            }
            val sb7 = StringBuilder()
            sb7.append("")
            var min = sb7.append(view.timePicker.currentMinute).toString()
            if (view.timePicker.currentMinute < 10) {
                val sb8 = StringBuilder()
                sb8.append("0")
                min = sb8.append(view.timePicker.currentMinute).toString()
            }
            val sb9 = StringBuilder()
            sb9.append("")
            // The year is joined with the padded month and day by hyphens; a year with month "03"
            // and day "05" yields year-03-05.
            val time = sb9.append(view.datePicker.year).append("-").append(month).append("-").append(day).toString()
            if (index == 1) {
                tv_select2.text = time
            } else {
                tv_select2.text = time
            }
        }, R.drawable.background_btn)
        builder.create().show()
    }
}
