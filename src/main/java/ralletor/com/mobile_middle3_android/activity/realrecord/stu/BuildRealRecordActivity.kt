/*
 * Lets a student fill in a record with name, evaluation content, dates, duration, place, content
 * and photo attachments, plus an optional award section with its own evidence photos, and sends it
 * all as one JSON body. When the launching intent carries a contentBean, setOldBean prefills the
 * form from it and applies string flags that lock fields or buttons; without it the form starts
 * empty. Submit and save both go through checkData. It validates the form, copies it into the
 * shared sendBean and, after confirmation, hands off to the upload methods. Those methods fill
 * sendBean's attachment lists before the final post closes the activity.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import com.cyf.cyfimageselector.model.PhotoConfigure
import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.FileBean
import ralletor.com.mobile_middle3_android.bean.RealRecordTeaBean
import ralletor.com.mobile_middle3_android.bean.RecordAwardSendBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.tools.StrTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.io.File

import kotlinx.android.synthetic.main.activity_build_real_record_stu.*
import org.jetbrains.anko.toast
import org.json.JSONArray

class BuildRealRecordActivity : BaseActivity() {

    /**
     * Record being edited, read from the intent in setOldBean; it stays null for a new record, and
     * the attachment-reuse and level-name lookups check for that.
     */
    var contentBean: RealRecordTeaBean.ContentBean? = null
    var selectAdapter: SelectAdapter? = null


    val evaluateList = ArrayList<SelectBean>()
    /**
     * Award levels from net_real_record_getAwardLevel, rebuilt on each response; ids come from
     * "levelId" and names from "evaluateName".
     */
    val levelList = ArrayList<SelectBean>()
    /**
     * Record id from contentBean, empty for a new record; copied into sendBean.rsrId on every
     * send.
     */
    private var rsrId = ""
    /**
     * Award id, sent only while the award section is visible; otherwise sendBean.asrId is blanked.
     */
    private var asrId = ""
    var asrFlag = ""    //1 获奖
    /**
     * Evaluation content id; checkData refuses to continue while it is empty.
     */
    var ecId = ""
    /**
     * Level id of the existing award; used to show its name once the level list arrives and sent
     * as sendBean.levelId.
     */
    var levelId = ""
    /**
     * Maximum number of digits the duration field keeps after the decimal point.
     */
    private val DECIMAL_DIGITS = 1

    /**
     * Single request body reused across sends; each upload step clears its own attachment list
     * before refilling, so a repeated confirm does not pile up entries.
     */
    private var sendBean = RecordAwardSendBean()

    var awardEditFlag = ""  //0 是不能编辑
    private var awardCancleFlag = ""    //0 是取消获奖不能用， 1 是能用
    private var commitAuditFlag = ""    //0 是不能提交， 1是能用

    private var ecFlag = ""    //0 是评价内容不能选择， 1是能选择

    /**
     * Audit state from the intent, sent unchanged on submit; save replaces it.
     */
    private var auditState = ""

    /**
     * Sent as sendBean.asrFlag; starts at "0" and takes the record's asrFlag when editing.
     */
    var hasAward = "0"  //是否有获奖


    /**
     * Order matters: initView creates the empty grids and starts both lookups, then setOldBean
     * overwrites the grids with the stored attachments and fills the fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_build_real_record_stu)
        initView()
        onClick()
        setOldBean()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("写实记录")

        // Hidden until setOldBean finds an existing record, so a new record shows no award toggle.
        tv_cancel.visibility = View.GONE

        grapeGridview1.show(PhotoConfigure().setType(1).setColnum(3))
        grapeGridview2.show(PhotoConfigure().setType(1).setColnum(3))

        net_real_record_evaluate_content()

        // The level response turns levelId into a name, so the name appears only if setOldBean has
        // already set levelId when that callback runs.
        net_real_record_getAwardLevel()

        // Normalizes the duration as the user types: each setText re-enters this watcher with the
        // new text, so every branch returns right after rewriting and the next pass checks the
        // result.
        et_often.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != "") {
                    if (s.toString().contains(".")) {
                        // A leading dot gets a zero, e.g. ".5" becomes "0.5" with the cursor
                        // placed after "0.".
                        if (s.toString().trim { it <= ' ' }.startsWith(".")) {
                            et_often.setText("0" + s)
                            et_often.setSelection(2)
                            return
                        }

                        // Cuts extra decimals: for "12.34", 5 - 2 - 1 = 2 > 1, so the text becomes
                        // subSequence(0, 4) = "12.3".
                        if (s!!.length - s.toString().indexOf(".") - 1 > DECIMAL_DIGITS) {
                            val shortened = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1)
                            et_often.setText(shortened)
                            et_often.setSelection(shortened.length)
                            return
                        }
                    }

                    // Caps the value, e.g. "1000" becomes "999".
                    if (s.toString().toFloat() > 999) {
                        et_often.setText("999")
                        et_often.setSelection(3)
                        return
                    }

                    // Drops digits after a leading zero unless a dot follows: "05" becomes "0",
                    // while "0.5" is kept.
                    if (s.toString().startsWith("0")) {
                        if (s.toString().trim { it <= ' ' }.length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                et_often.setText(s!!.subSequence(0, 1))
                                et_often.setSelection(1)
                                return
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * Prefills the form from an existing record; each flag is read only when present, and a flag
     * of "0" locks the matching control while any other value unlocks it.
     */
    private fun setOldBean() {
        if (intent.getSerializableExtra("contentBean") != null) {

            if (intent.getSerializableExtra("awardEditFlag") != null) {
                awardEditFlag = intent.getStringExtra("awardEditFlag")
                Log.e("zj", "awardEditFlag 11= $awardEditFlag")
                // Award fields become read-only; both photo grids below are then also shown with
                // type 0 instead of type 1.
                if ("0" == awardEditFlag) {
                    et_awardName.isEnabled = false
                    tv_data_03.isClickable = false
                    tv_levelId.isClickable = false
                    et_selectionUnit.isEnabled = false
                    et_awardDesc.isEnabled = false
                } else {
                    et_awardName.isEnabled = true
                    tv_data_03.isClickable = true
                    tv_levelId.isClickable = true
                    et_selectionUnit.isEnabled = true
                    et_awardDesc.isEnabled = true
                }
            }


            if (intent.getSerializableExtra("commitAuditFlag") != null) {
                commitAuditFlag = intent.getStringExtra("commitAuditFlag")
                Log.e("zj", "commitAuditFlag 11= $commitAuditFlag")
                // A locked submit button is also greyed with the hint color.
                if ("0" == commitAuditFlag) {
                    tv_submit.isClickable = false
                    tv_submit.setBackgroundColor(resources.getColor(R.color.hint))
                } else {
                    tv_submit.isClickable = true
                    tv_submit.setBackgroundColor(resources.getColor(R.color.white))
                }
            }

            if (intent.getSerializableExtra("awardCancleFlag") != null) {
                awardCancleFlag = intent.getStringExtra("awardCancleFlag")
                Log.e("zj", "awardCancleFlag 11= $awardCancleFlag")
                tv_cancel.isClickable = "0" != awardCancleFlag
            }

            if (intent.getSerializableExtra("ecFlag") != null) {
                ecFlag = intent.getStringExtra("ecFlag")
                tv_select1.isClickable = "0" != ecFlag
            }
            if (intent.getSerializableExtra("auditState") != null) {
                auditState = intent.getStringExtra("auditState")
            }




            contentBean = intent.getSerializableExtra("contentBean") as RealRecordTeaBean.ContentBean


            Log.e("zj", "contentBean = $contentBean")


            // Missing ids become empty strings so later comparisons and the send body never see
            // null.
            rsrId = contentBean!!.rsrId ?: ""
            ecId = contentBean!!.ecId ?: ""
            asrFlag = contentBean!!.asrFlag ?: ""
            // hasAward starts equal to the stored flag and is the value checkData sends.
            hasAward = asrFlag


            Log.e("zj", "asrFlag = " + contentBean!!.asrFlag)


            // With asrFlag "1" the award section is shown and filled; any other value keeps it
            // hidden, shows the toggle with the apply label and disables submit.
            if ("1" == asrFlag) {
                tv_cancel.text = "取消获奖申报"
                tv_cancel.visibility = View.VISIBLE
                ll_record.visibility = View.VISIBLE

                if (contentBean!!.award != null) {
                    asrId = contentBean!!.award.asrId ?: ""
                    levelId = contentBean!!.award.levelId ?: ""
                    if (contentBean!!.award.awardName != null)
                        et_awardName.setText(contentBean!!.award.awardName)
                    if (contentBean!!.award.awardDate != null)
                        tv_data_03.text = contentBean!!.award.awardDate
                    if (contentBean!!.award.selectionUnit != null)
                        et_selectionUnit.setText(contentBean!!.award.selectionUnit)
                    if (contentBean!!.award.awardDesc != null)
                        et_awardDesc.setText(contentBean!!.award.awardDesc)

                    if (contentBean!!.award.personalAdjucts != null) {

                        var imagePaths = ArrayList<String>()

                        for (i in 0 until contentBean!!.award.personalAdjucts.size) {
                            // Stored paths get the file host prefixed so the grid can show them.
                            // netRecordFile and netAwardFile later match these URLs back to
                            // filePath to reuse the existing attachment records.
                            imagePaths.add(Urls.file_access_host + contentBean!!.award.personalAdjucts.get(i).filePath)
                        }
                        if ("0" == awardEditFlag) {
                            grapeGridview2.show(PhotoConfigure().setType(0).setColnum(3).setList(imagePaths))

                        } else {
                            grapeGridview2.show(PhotoConfigure().setType(1).setColnum(3).setList(imagePaths))

                        }
                    }
                }


            } else {

                tv_cancel.text = "获奖申报"
                tv_cancel.visibility = View.VISIBLE
                ll_record.visibility = View.GONE
                // Submit stays disabled here even if commitAuditFlag enabled it above, since this
                // branch runs afterwards.
                tv_submit.isClickable = false
                tv_submit.setBackgroundColor(resources.getColor(R.color.hint))


            }



            if (contentBean!!.recordName != null)
                et_name.setText(contentBean!!.recordName)
            if (contentBean!!.ecName != null)
                tv_select1.text = contentBean!!.ecName
            if (contentBean!!.startDate != null)
                tv_data_01.text = contentBean!!.startDate
            if (contentBean!!.endDate != null)
                tv_data_02.text = contentBean!!.endDate
            if (contentBean!!.address != null)
                et_adress.setText(contentBean!!.address)
            if (contentBean!!.content != null)
                et_content.setText(contentBean!!.content)
            if (contentBean!!.speechContent != null)
                et_speechContent.setText(contentBean!!.speechContent)
            if (contentBean!!.often != null)
                et_often.setText(contentBean!!.often)

            // Record attachments get the same host prefix; their grid type also follows
            // awardEditFlag, not a separate record flag.
            if (contentBean!!.personalAdjucts != null) {

                var imagePaths = ArrayList<String>()

                for (i in 0 until contentBean!!.personalAdjucts.size) {
                    imagePaths.add(Urls.file_access_host + contentBean!!.personalAdjucts.get(i).filePath)
                }
                if ("0" == awardEditFlag) {
                    grapeGridview1.show(PhotoConfigure().setType(0).setColnum(3).setList(imagePaths))

                } else {
                    grapeGridview1.show(PhotoConfigure().setType(1).setColnum(3).setList(imagePaths))

                }
            }


        }
    }


    /**
     * Wires the date pickers and buttons; submit passes type 0 and save passes type 1 to
     * checkData.
     */
    private fun onClick() {

        tv_data_01.setOnClickListener {
            selectDate(tv_data_01)
        }

        tv_data_02.setOnClickListener {
            selectDate(tv_data_02)
        }
        tv_data_03.setOnClickListener {
            selectDate(tv_data_03)
        }

        tv_cancel.setOnClickListener(AwardToggleClick(this))
        tv_select1.setOnClickListener(SelectClick(this))
        tv_levelId.setOnClickListener(LevelClick(this))

        tv_submit.setOnClickListener {
            checkData(0)
        }
        tv_save.setOnClickListener {
            checkData(1)
        }

    }

    /**
     * Shows a dialog wrapping a DatePicker; the confirming listener, given the picker and the
     * target TextView, sits in the negative-button slot, while the cancel label sits in the
     * positive one.
     */
    private fun selectDate(tvDate: TextView) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_date, null)
        val picker = view.findViewById<DatePicker>(R.id.picker)
        val builder = CustomDialog.Builder(this)
        builder.setCancel(true)
        builder.setContentView(view)
        builder.setTitle("时间选择")
        builder.setPositiveButton("取消", SelectDismissListener, R.drawable.background_btn)

        builder.setNegativeButton("确定", SelectDateListener(picker, tvDate), R.drawable.background_btn)
        builder.create().show()


    }


    /**
     * Validates in a fixed order and stops at the first empty field with a toast, so only one
     * message shows per tap.
     */
    fun checkData(type: Int) {

        if (et_name.text.toString() == "") {
            toast("请填写记录名称")
            return
        }

        if (ecId == "") {
            toast("请选择评价内容")
            return
        }

        if (tv_data_01.text.toString() == "") {
            toast("请选择活动开始时间")
            return
        }
        if (tv_data_02.text.toString() == "") {
            toast("请选择活动结束时间")
            return
        }

        if (et_often.text.toString() == "") {
            toast("请填写活动时长")
            return
        }

        if (et_adress.text.toString() == "") {
            toast("请填写活动地点")
            return
        }

        if (et_content.text.toString() == "") {
            toast("请填写活动内容")
            return
        }

        // Award fields are required only while the award section is shown and editable; with
        // awardEditFlag "0" the stored award values are sent unchecked.
        if (ll_record.visibility == View.VISIBLE && awardEditFlag != "0") {

            if (et_awardName.text.toString() == "") {
                toast("请填写获奖名称")
                return
            }

            if (tv_data_03.text.toString() == "") {
                toast("请填写获奖时间")
                return
            }

            if (tv_levelId.text.toString() == "") {
                toast("请选择获奖级别")
                return
            }

            if (et_selectionUnit.text.toString() == "") {
                toast("请填写评选单位")
                return
            }

            // Counts both kept URLs and new local files in the evidence grid.
            if (grapeGridview2.getSelectList().size == 0) {
                toast("请添加佐证资料")
                return
            }
        }


        // Student id comes from stored preferences under "id", converted with toString.
        sendBean.stuId = SPTools.get(this, "id", "").toString()
        sendBean.rsrId = rsrId
        sendBean.ecId = ecId
        sendBean.recordName = et_name.text.toString()
        sendBean.startDate = StrTools.getNewDate(tv_data_01.text.toString())
        sendBean.endDate = StrTools.getNewDate(tv_data_02.text.toString())
        sendBean.address = et_adress.text.toString()
        sendBean.content = et_content.text.toString()
        sendBean.speechContent = et_speechContent.text.toString()
        sendBean.often = et_often.text.toString()

        sendBean.asrFlag = hasAward

        // A hidden award section sends blank award fields so values from an earlier pass do not
        // linger in the reused sendBean.
        if (ll_record!!.visibility == View.VISIBLE) {
            sendBean.asrId = asrId
            sendBean.awardName = et_awardName.text.toString()
            sendBean.awardDate = StrTools.getNewDate(tv_data_03.text.toString())
            sendBean.selectionUnit = et_selectionUnit.text.toString()
            sendBean.awardDesc = et_awardDesc.text.toString()
            sendBean.levelId = levelId
        } else {
            sendBean.asrId = ""
            sendBean.awardName = ""
            sendBean.awardDate = ""
            sendBean.selectionUnit = ""
            sendBean.awardDesc = ""
            sendBean.levelId = ""
        }

        // Submit (type 0) keeps the incoming auditState; save sends the fixed value below.
        if (type == 0) {
            sendBean.auditState = auditState //保持原状态
        } else {
            sendBean.auditState = "zero"
        }


        val builder = CustomDialog.Builder(this)
        builder.setCancel(true)

        if (type == 0) {
            builder.setMessage("确认提交审核?")
        } else {
            builder.setMessage("确认保存?")
        }



        builder.setTitle("提示")
        // As in selectDate, the cancel label is in the positive slot and the confirming listener
        // in the negative one.
        builder.setPositiveButton("取消", CheckDismissListener, R.drawable.background_btn)
        builder.setNegativeButton("确定",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()

                        // Upload chain: record attachments first (netRecordFile), then award
                        // evidence (netAwardFile) only when the award section is shown, then the
                        // commit. Each step fills its list in sendBean before the next one runs.
                        netRecordFile()

                    }
                }, R.drawable.background_btn)

        builder.create().show()


    }


    /**
     * Fetches award levels, rebuilds levelList and, for an existing record, shows the name whose
     * id equals levelId; with no match the label is left as it was.
     */
    private fun net_real_record_getAwardLevel() {
        NetTools.net(Urls().real_record_getAwardLevel, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {

                // bean.data is parsed as a JSON array of objects; optString gives an empty string
                // for a missing key.
                val array = JSONArray(bean!!.data)
                levelList.clear()
                var sBean: SelectBean? = null
                for (i in 0 until array.length()) {
                    sBean = SelectBean()
                    sBean.id = array.getJSONObject(i).optString("levelId")
                    sBean.name = array.getJSONObject(i).optString("evaluateName")
                    levelList.add(sBean)
                }
                if (levelList.size > 0 && contentBean != null) {
                    for (i in 0 until levelList.size) {
                        if (levelId == levelList.get(i).id) {
                            tv_levelId.text = levelList.get(i).name
                            break
                        }
                    }
                }
            }
        })
    }

    //上传写实记录附件，已有的网络图片沿用原附件信息
    private fun netRecordFile() {

        // Grid entries starting with "http" are kept attachments, prefixed with the file host by
        // setOldBean; anything else is a local path to upload.
        var netFile = ArrayList<Any>()
        var oldFile = ArrayList<Any>()


        for (i in 0 until grapeGridview1.getSelectList().size) {
            if (grapeGridview1.getSelectList().get(i).startsWith("http")) {
                //说明是已有的图片
                oldFile.add(grapeGridview1.getSelectList().get(i))
            } else {
                netFile.add(grapeGridview1.getSelectList().get(i))
            }

        }


        // New files are keyed file0, file1, and so on, in grid order.
        var fileList = HashMap<String, File>()
        for (i in 0 until netFile.size) {

            fileList.put("file" + i, File(netFile.get(i) as String))

        }

        // With nothing new to upload, the same list rebuild runs directly without a network call.
        if (fileList.size > 0) {

            NetTools.netFile(fileList, this, object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean?) {
                    // The response data is a JSON list of FileBean; RecordFileListType supplies
                    // its generic type to Gson.
                    val uploadedFiles = Gson().fromJson<ArrayList<FileBean>>(bean!!.data, RecordFileListType().type)




                    sendBean.personalAdjucts.clear()

                    // Kept attachments are matched to the record's stored entries by substring: a
                    // URL of host + "/a/1.jpg" matches filePath "/a/1.jpg", so its stored name and
                    // thumbnail are reused. Stored entries removed from the grid find no match and
                    // are left out.
                    if (oldFile.size > 0 && contentBean != null) {


                        if (contentBean!!.personalAdjucts != null) {


                            for (i in 0 until contentBean!!.personalAdjucts.size) {

                                for (j in 0 until oldFile.size) {
                                    if ((oldFile.get(j) as String).contains(contentBean!!.personalAdjucts.get(i).filePath)) {
                                        var fileBean = RecordAwardSendBean.FileBean()

                                        fileBean.fileName = contentBean!!.personalAdjucts.get(i).fileName
                                        fileBean.filePath = contentBean!!.personalAdjucts.get(i).filePath
                                        fileBean.imageThumPath = contentBean!!.personalAdjucts.get(i).imageThumPath

                                        sendBean.personalAdjucts.add(fileBean)
                                    }
                                }
                            }
                        }
                    }
                    // New uploads follow the kept ones, built from the server's originalFileName,
                    // accessPath and thumbnailPath.
                    for (i in 0 until uploadedFiles.size) {
                        var fileBean = RecordAwardSendBean.FileBean()

                        fileBean.fileName = uploadedFiles.get(i).originalFileName
                        fileBean.filePath = uploadedFiles.get(i).accessPath
                        fileBean.imageThumPath = uploadedFiles.get(i).thumbnailPath

                        sendBean.personalAdjucts.add(fileBean)
                    }

                    // Runs once personalAdjucts is complete; the branch reads the award section's
                    // visibility at this moment.
                    if (ll_record!!.visibility == View.VISIBLE) {
                        netAwardFile()
                    } else {
                        net_real_record_commit_record_award()
                    }
                }
            }
            )
        } else {

            sendBean.personalAdjucts.clear()

            if (oldFile.size > 0 && contentBean != null) {


                if (contentBean!!.personalAdjucts != null) {


                    for (i in 0 until contentBean!!.personalAdjucts.size) {

                        for (j in 0 until oldFile.size) {
                            if ((oldFile.get(j) as String).contains(contentBean!!.personalAdjucts.get(i).filePath)) {
                                var fileBean = RecordAwardSendBean.FileBean()

                                fileBean.fileName = contentBean!!.personalAdjucts.get(i).fileName
                                fileBean.filePath = contentBean!!.personalAdjucts.get(i).filePath
                                fileBean.imageThumPath = contentBean!!.personalAdjucts.get(i).imageThumPath

                                sendBean.personalAdjucts.add(fileBean)
                            }
                        }
                    }
                }
            }

            if (ll_record!!.visibility == View.VISIBLE) {
                netAwardFile()
            } else {
                net_real_record_commit_record_award()
            }
        }

    }

    //上传获奖佐证资料，已有的网络图片沿用原附件信息
    private fun netAwardFile() {

        // Applies the same split to the award evidence grid, writing to sendBean.adjunct and
        // matching against contentBean.award's stored attachments.
        var netFile = ArrayList<Any>()
        var oldFile = ArrayList<Any>()


        for (i in 0 until grapeGridview2.getSelectList().size) {
            if (grapeGridview2.getSelectList().get(i).startsWith("http")) {
                //说明是已有的图片
                oldFile.add(grapeGridview2.getSelectList().get(i))
            } else {
                netFile.add(grapeGridview2.getSelectList().get(i))
            }

        }

        var fileList = HashMap<String, File>()
        for (i in 0 until netFile.size) {

            fileList.put("file" + i, File(netFile.get(i) as String))

        }

        if (fileList.size > 0) {

            NetTools.netFile(fileList, this, object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean?) {
                    // AwardFileListType supplies the list's generic type to Gson, as in
                    // netRecordFile.
                    val uploadedFiles = Gson().fromJson<ArrayList<FileBean>>(bean!!.data, AwardFileListType().type)





                    sendBean.adjunct.clear()

                    if (oldFile.size > 0 && contentBean != null) {

                        if (contentBean!!.award.personalAdjucts != null) {


                            for (i in 0 until contentBean!!.award.personalAdjucts.size) {

                                for (j in 0 until oldFile.size) {
                                    if ((oldFile.get(j) as String).contains(contentBean!!.award.personalAdjucts.get(i).filePath)) {
                                        var fileBean = RecordAwardSendBean.FileBean()

                                        fileBean.fileName = contentBean!!.award.personalAdjucts.get(i).fileName
                                        fileBean.filePath = contentBean!!.award.personalAdjucts.get(i).filePath
                                        fileBean.imageThumPath = contentBean!!.award.personalAdjucts.get(i).imageThumPath

                                        sendBean.adjunct.add(fileBean)
                                    }
                                }
                            }
                        }
                    }
                    for (i in 0 until uploadedFiles.size) {
                        var fileBean = RecordAwardSendBean.FileBean()

                        fileBean.fileName = uploadedFiles.get(i).originalFileName
                        fileBean.filePath = uploadedFiles.get(i).accessPath
                        fileBean.imageThumPath = uploadedFiles.get(i).thumbnailPath

                        sendBean.adjunct.add(fileBean)
                    }



                    // Last upload step; the commit follows on both branches.
                    net_real_record_commit_record_award()
                }
            }
            )

        } else {
            sendBean.adjunct.clear()

            if (oldFile.size > 0 && contentBean != null) {

                if (contentBean!!.award.personalAdjucts != null) {


                    for (i in 0 until contentBean!!.award.personalAdjucts.size) {

                        for (j in 0 until oldFile.size) {
                            if ((oldFile.get(j) as String).contains(contentBean!!.award.personalAdjucts.get(i).filePath)) {
                                var fileBean = RecordAwardSendBean.FileBean()

                                fileBean.fileName = contentBean!!.award.personalAdjucts.get(i).fileName
                                fileBean.filePath = contentBean!!.award.personalAdjucts.get(i).filePath
                                fileBean.imageThumPath = contentBean!!.award.personalAdjucts.get(i).imageThumPath

                                sendBean.adjunct.add(fileBean)
                            }
                        }
                    }
                }
            }

            net_real_record_commit_record_award()
        }

    }

    private fun net_real_record_evaluate_content() {
        NetTools.net(Urls().real_record_evaluate_content, this, EvaluateCallback(this))
    }


    /**
     * Posts sendBean as JSON, then shows the server's message and closes the activity when the
     * response arrives.
     */
    private fun net_real_record_commit_record_award() {
        Log.e("zj", "net_real_record_commit_record_award = " + Gson().toJson(sendBean))
        NetTools.net(Gson().toJson(sendBean), Urls().real_record_commit_record_award, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                toast(bean!!.msg!!)

                finish()
            }
        })
    }
}
