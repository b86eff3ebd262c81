/*
 * Shows the user's head image and replaces it in three steps: the picked image is copied to a
 * cache file, the file is uploaded through NetTools.netFile, and the returned path is posted as
 * the new portrait. The path is stored under "headUrl" in SPTools only after that last response,
 * and showHead reads the stored value again. The picture on screen therefore follows the stored
 * path, not the local file.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonParser

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.io.File
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_image_header.*

import org.jetbrains.anko.toast

/**
 * 头像：显示当前头像，选择图片上传后保存为新头像
 */
class ImageHeaderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_header)
        setLeftBtn(true)
        setTextTitle("头像")
        showHead()
        btn_change.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
        }
    }

    private fun showHead() {
        // Both an empty value and the text "null" count as having no head image. Any other value
        // is appended to Urls.file_access_host to build the image address.
        val headUrl = SPTools.get(this, "headUrl", "").toString()
        if (headUrl != "" && headUrl != "null") {
            Glide.with(this).load(Urls.file_access_host + headUrl)
                    .apply(RequestOptions().placeholder(R.mipmap.ic_head).error(R.mipmap.ic_head)).into(iv_head)
        } else {
            iv_head.setImageResource(R.mipmap.ic_head)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the picker started by btn_change. A cancelled pick, or a result
        // without a data Uri, is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data?.data != null) {
            // 选中的图片先复制成文件再上传
            val file = File(cacheDir, "head.jpg")
            // Every pick overwrites the same cache file, head.jpg. The use blocks close both
            // streams even when copying throws.
            contentResolver.openInputStream(data.data!!)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            net_upload(file)
        }
    }

    /** 上传图片文件，再把返回的路径保存为头像 */
    private fun net_upload(file: File) {
        val files = HashMap<String, File>()
        files["file"] = file
        NetTools.netFile(files, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // The response data is read as a JSON array and only the first element's
                // accessPath is used. For example, [{"accessPath":"a/b.jpg"}] yields a/b.jpg,
                // which is then posted and stored.
                val filePath = JsonParser.parseString(bean.data).asJsonArray[0].asJsonObject["accessPath"].asString
                net_savePortrait(filePath)
            }
        })
    }

    private fun net_savePortrait(filePath: String) {
        val map = HashMap<String, String>()
        map["portrait"] = filePath
        NetTools.net(map, Urls().uploadHead, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                SPTools.put(this@ImageHeaderActivity, "headUrl", filePath)
                showHead()
                toast("" + bean.msg)
            }
        })
    }
}
