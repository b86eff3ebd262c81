/*
 * Settings screen whose four clickable views lead to an update check, the about page, the feedback
 * page and logout. The update check sends the installed version code to the server and parses the
 * reply into versionBean. If the reply's versionNo differs from the local code, showUpdateDialog
 * reads that same field to build a forced or optional update prompt. Logout asks for confirmation,
 * calls the logout endpoint, then writes two preference flags, finishes the activities tracked in
 * MyApp and opens LoginActivity.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.google.gson.Gson
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.app.MyApp
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.UpdateBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.tools.UpdateTools
import ralletor.com.mobile_middle3_android.url.Urls
import java.util.HashMap
import org.jetbrains.anko.toast

class SettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set true when the user starts a download from either update dialog variant.
     */
    private var isUpdate = false
    /**
     * Filled by the update-check response; showUpdateDialog reads it with !!, so it must only run
     * after this field has been parsed.
     */
    private var versionBean: UpdateBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setLeftBtn(true)
        setTextTitle("设置")
        findViewById<LinearLayout>(R.id.ll_update).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_aboutus).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener(this)
        findViewById<Button>(R.id.btn_logout).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val viewId = view.id
        // The clicked id is matched against the ids of the four views registered in onCreate, each
        // looked up again on every click.
        if (viewId == findViewById<LinearLayout>(R.id.ll_update).id) {
            net_appCheckUpdate()
        } else if (viewId == findViewById<LinearLayout>(R.id.ll_aboutus).id) {
            startActivity(Intent(this, AboutUsActivity::class.java))
        } else if (viewId == findViewById<LinearLayout>(R.id.ll_feedback).id) {
            startActivity(Intent(this, FeedBackActivity::class.java))
        } else if (viewId == findViewById<Button>(R.id.btn_logout).id) {
            logOutDialog()
        }
    }

    /**
     * 显示升级对话框
     */
    private fun showUpdateDialog() {
        val builder = CustomDialog.Builder(this)
        // updateStatus "2" makes the update forced: the dialog can't be cancelled, only a centre
        // "update" button is shown, and downLoadAPK gets true. Any other status gives a cancelable
        // dialog with cancel and update buttons and passes false.
        if ("2" == versionBean!!.updateStatus) {
            builder.setCancel(false)
            builder.setCenterButton("更新", DialogInterface.OnClickListener { dialog, which ->
                isUpdate = true
                dialog.dismiss()
                UpdateTools.downLoadAPK(this@SettingActivity, versionBean!!.fileUrl, true)
            }, R.drawable.background_btn)
        } else {
            builder.setCancel(true)
            builder.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, R.drawable.background_btn)
            builder.setNegativeButton("更新", DialogInterface.OnClickListener { dialog, which ->
                isUpdate = true
                dialog.dismiss()
                UpdateTools.downLoadAPK(this@SettingActivity, versionBean!!.fileUrl, false)
            }, R.drawable.background_btn)
        }
        builder.setTitle("检查到更新：" + versionBean!!.versionName + "版本")
        builder.setMessage(versionBean!!.versionDesc)
        val dialog = builder.create()
        if ("1" == versionBean!!.updateStatus) {
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            })
        }
        dialog.show()
    }

    /**
     * 检查更新接口
     */
    private fun net_appCheckUpdate() {
        val map = HashMap<String, String>()
        // Sends the installed version code as versionNo along with a fixed versionType "1" and
        // productId.
        map["versionNo"] = getAppVersionCode()
        map["versionType"] = "1"
        map["productId"] = "YOUR_PRODUCT_ID"
        NetTools.net(map, Urls().appCheckUpdate, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                if (bean != null) {
                    Log.e("zj ", "response 111 = " + bean.toString())
                    // Parsing runs before the emptiness check; Gson returns null for null or empty
                    // JSON input, so an empty reply just leaves versionBean null and ends in the
                    // up-to-date toast.
                    versionBean = Gson().fromJson(bean.data, UpdateBean::class.java)
                    Log.e("zj ", "versionBean 111 = " + versionBean)
                    if (bean.data == null || "" == bean.data) {
                        this@SettingActivity.toast("当前版本已经是最新版本，无需更新")
                        return
                    }
                    // Versions are compared as strings, so any difference prompts an update. For
                    // example, a local code 5 becomes "5", and a server versionNo of "6" opens the
                    // dialog. The same happens for "4" or "05".
                    if (getLocalVersion(this@SettingActivity) != versionBean!!.versionNo) {
                        this@SettingActivity.showUpdateDialog()
                        Log.e("zj ", "versionBean 111 = " + versionBean)
                        return
                    } else {
                        this@SettingActivity.toast("当前版本已经是最新版本，无需更新")
                    }
                } else {
                    // A null response is reported as a server error instead of being parsed.
                    Toast.makeText(this@SettingActivity, "服务器异常", Toast.LENGTH_SHORT).show()
                }
            }
        }, "正在加载...", true, true)
    }

    /**
     * 显示退出本次登录对话框初始化
     */
    protected fun logOutDialog() {
        val builder = CustomDialog.Builder(this)
        builder.setCancel(true)
        builder.setMessage("确认退出当前账号吗?")
        // Hides the centre button so that only the cancel and confirm buttons appear.
        builder.setIsCenterGone("invisible")
        builder.setTitle("提示")

        builder.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, R.drawable.background_btn)
        // The dialog is dismissed before the logout request starts, so the request runs without
        // the prompt on screen.
        builder.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            net_auth_logout()
        }, R.drawable.background_btn)

        builder.create().show()
    }

    //账号登出
    private fun net_auth_logout() {
        NetTools.net(Urls().auth_logout, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // Both flags are stored before any activity is finished and before the login
                // screen is opened.
                SPTools.put(this@SettingActivity, "BootPageActivity", true)
                SPTools.put(this@SettingActivity, "loginMain", false)
                // Every activity in MyApp.activities is finished, so back navigation from the login
                // screen cannot return to screens from the old session.
                for (i in MyApp.activities.indices) {
                    MyApp.activities[i].finish()
                }
                startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
            }
        })
    }

    /**
     * Reads the installed versionCode and returns it as text for the comparison with the server's
     * versionNo. If the package lookup throws NameNotFoundException, the result stays "0".
     */
    fun getLocalVersion(ctx: Context): String {
        var versionCode = 0
        try {
            versionCode = ctx.applicationContext.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode.toString()
    }
}
