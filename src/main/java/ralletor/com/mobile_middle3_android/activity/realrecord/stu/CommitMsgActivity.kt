/*
 * Lets a user view, edit and submit a written reflection with attached images for the activity
 * named by the "actId" intent extra. On start, the saved reflection is fetched, and its text and
 * image URLs fill the edit box and the image grid. Confirming submit sorts the grid's entries:
 * those starting with "http" are matched back to the fetched attachments, and local paths are
 * uploaded first. The kept and new attachments are then posted with the text, and the screen
 * closes once the server replies. bean holds what was fetched, sendBean what goes out, and
 * imagePathList what the grid shows.
 */
package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import android.content.DialogInterface
import android.os.Bundle

import com.cyf.cyfimageselector.model.PhotoConfigure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.CommitMsgFeelingBean
import ralletor.com.mobile_middle3_android.bean.FileBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.io.File

import kotlinx.android.synthetic.main.activity_commit_msg_stu.*
import org.jetbrains.anko.toast

class CommitMsgActivity : BaseActivity() {

    /**
     * 初始获取感想
     */
    private var bean: CommitMsgFeelingBean? = null

    private var actId = ""


    /**
     * The same list object is handed to the grid, both empty here and refilled after the fetch.
     */
    private val imagePathList = ArrayList<String>()

    /**
     * Reused across submits, so its attachment list is cleared before each rebuild.
     */
    private var sendBean = CommitMsgFeelingBean()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commit_msg_stu)


        initView()
    }


    private fun initView() {
        setLeftBtn(true)
        setTextTitle("心得感悟")

        grapeGridview!!.show(PhotoConfigure().setType(1).setColnum(3).setList(imagePathList))

        // Read before the fetch below, because that request sends this value.
        actId = intent.getStringExtra("actId")

        btn_submit.setOnClickListener { _ ->
            var mDialog = CustomDialog.Builder(this@CommitMsgActivity)
            mDialog.setCancel(true)//点击空白处是否可以取消
            mDialog.setMessage("确认提交资料?")
            mDialog.setTitle("提示")
            // Only the button labelled 确定 goes on to netFile; this one just dismisses the dialog.
            mDialog.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which ->
                dialog!!.dismiss()
            }, R.drawable.background_btn)
            mDialog.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
                dialog!!.dismiss()

                netFile()
            }, R.drawable.background_btn)
            mDialog.create().show()
        }

        net_real_record_get_feeling()
    }


    /**
     * 获取心得感悟
     */
    private fun net_real_record_get_feeling() {

        val map = hashMapOf<String, String>(
                "actId" to actId
        )

        NetTools.net(map, Urls().real_record_get_feeling, this@CommitMsgActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                this@CommitMsgActivity.bean = Gson().fromJson(bean.data, CommitMsgFeelingBean::class.java)
                if (this@CommitMsgActivity.bean != null) {
                    et_content.setText(this@CommitMsgActivity.bean!!.feelContent ?: "")
                    if (this@CommitMsgActivity.bean!!.feelContent != null && this@CommitMsgActivity.bean!!.feelContent.length > 0) {
                        et_content.setSelection(this@CommitMsgActivity.bean!!.feelContent.length)
                    }

                    // Clearing first stops a repeat fetch from doubling the images. Each stored
                    // path gets file_access_host in front, and netFile sorts grid entries only by
                    // their "http" prefix.
                    imagePathList.clear()
                    for (i in 0 until this@CommitMsgActivity.bean!!.personalAdjucts.size) {
                        imagePathList.add(Urls.file_access_host + this@CommitMsgActivity.bean!!.personalAdjucts[i].filePath)
                    }
                    grapeGridview!!.show(PhotoConfigure().setType(1).setColnum(3).setList(imagePathList))
                }

            }

        })
    }


    /**
     * 先上传所有图片
     */
    fun netFile() {

        val newPaths = ArrayList<String>()
        val oldPaths = ArrayList<String>()

        for (i in 0 until grapeGridview.selectList.size) {
            if (grapeGridview.selectList[i].startsWith("http")) {
                oldPaths.add(grapeGridview.selectList[i])
            } else {
                newPaths.add(grapeGridview.selectList[i])
            }
        }

        val fileMap = hashMapOf<String, File>()
        for (i in 0 until newPaths.size) {
            // Keys are numbered by position among the new paths only.
            fileMap["file" + i] = File(newPaths[i])
        }
        if (fileMap.size > 0) {
            NetTools.netFile(fileMap, this@CommitMsgActivity, object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    val filelist = Gson().fromJson<ArrayList<FileBean>>(bean.data, object : TypeToken<ArrayList<FileBean>>() {
                    }.type)


                    sendBean.personalAdjucts.clear()
                    // A fetched attachment is kept when an old URL contains its filePath. One that
                    // is matched by two URLs is added twice.
                    if (oldPaths.size > 0 && this@CommitMsgActivity.bean != null && this@CommitMsgActivity.bean!!.personalAdjucts != null) {
                        for (i in 0 until this@CommitMsgActivity.bean!!.personalAdjucts.size) {
                            for (j in 0 until oldPaths.size) {
                                if (oldPaths[j].contains(this@CommitMsgActivity.bean!!.personalAdjucts[i].filePath)) {
                                    sendBean.personalAdjucts.add(this@CommitMsgActivity.bean!!.personalAdjucts[i])
                                }
                            }
                        }
                    }
                    // Uploaded files are added after the kept ones. The upload reply's original
                    // name, access path and thumbnail path map to the attachment fields.
                    for (i in 0 until filelist.size) {
                        val bean = CommitMsgFeelingBean.PersonalAdjuctsBean()
                        bean.fileName = filelist[i].originalFileName
                        bean.filePath = filelist[i].accessPath
                        bean.imageThumPath = filelist[i].thumbnailPath
                        sendBean.personalAdjucts.add(bean)
                    }
                    net_real_record_commit_feeling()
                }

            })
        } else {
            // With nothing new to upload, the upload step is skipped. If every image was removed,
            // the list goes out empty.
            sendBean.personalAdjucts.clear()
            if (oldPaths.size > 0 && this@CommitMsgActivity.bean != null && this@CommitMsgActivity.bean!!.personalAdjucts != null) {
                for (i in 0 until this@CommitMsgActivity.bean!!.personalAdjucts.size) {
                    for (j in 0 until oldPaths.size) {
                        if (oldPaths[j].contains(this@CommitMsgActivity.bean!!.personalAdjucts[i].filePath)) {
                            sendBean.personalAdjucts.add(this@CommitMsgActivity.bean!!.personalAdjucts[i])
                        }
                    }
                }
            }
            net_real_record_commit_feeling()
        }
    }


    /**
     * 提交心得感悟
     */
    private fun net_real_record_commit_feeling() {
        // rsafId is copied only when a fetch succeeded; otherwise sendBean keeps whatever it held.
        if (this@CommitMsgActivity.bean != null)
            sendBean.rsafId = this@CommitMsgActivity.bean!!.rsafId

        sendBean.actId = actId
        sendBean.feelContent = et_content.text.toString()


        // Unlike the fetch, the body here is sendBean serialised to JSON rather than a key-value
        // map.
        NetTools.net(Gson().toJson(sendBean), Urls().real_record_commit_feeling, this@CommitMsgActivity,
                object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        // The server message is shown and the screen closes only inside this
                        // success callback.
                        toast(bean.msg!!)
                        finish()
                    }

                })
    }

}
