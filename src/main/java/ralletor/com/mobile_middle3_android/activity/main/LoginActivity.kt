/*
 * Decides whether to sign the user in or to skip straight to the main screen for the stored role.
 * The selected area's base, file-access and upload addresses are kept in SPTools and copied into
 * the static Urls fields by loadArea, which has to run before any request is built. onResume
 * repeats that copy each time the screen shows, so it reflects whatever area is stored at that
 * moment. A successful login stores the user's fields and the LOGINMAIN flag that enables the skip
 * path next time, and toMain then picks the next screen by user type.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.LoginBean
import ralletor.com.mobile_middle3_android.bean.ServicesUrlBean
import ralletor.com.mobile_middle3_android.constant.Constant
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.toast

/**
 * 登录：选择区域，输入账号密码登录，按角色进入主页（家长先选择孩子）
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // 已登录且从启动页进入时直接进入主页
        if (intent.getBooleanExtra("isShow", false) && SPTools.get(this, Constant.LOGINMAIN, false) as Boolean) {
            // The addresses are loaded here because finishing inside onCreate means onResume never
            // runs for this screen. The user type comes from the last successful login.
            loadArea()
            toMain(SPTools.get(this, Constant.USERTYPE, "").toString())
            return
        }
        // 注册成功后带回账号和密码
        if (intent.hasExtra("username")) et_account.setText(intent.getStringExtra("username"))
        if (intent.hasExtra("pwd")) et_pwd.setText(intent.getStringExtra("pwd"))
        tv_area.setOnClickListener { net_getServices() }
        btn_login.setOnClickListener { login() }
        tv_register.setOnClickListener { startActivity(Intent(this, ParentRegisterActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        loadArea()
        val name = SPTools.get(this, Constant.SERVICENAME, "").toString()
        // Without a stored area name the label asks for a choice. Login also requires a choice,
        // through the empty Urls.base_url check.
        tv_area.text = if (name == "") "请选择区域" else name
    }

    /** 取出已选区域的地址 */
    private fun loadArea() {
        Urls.base_url = SPTools.get(this, Constant.SERVICEURL, "").toString()
        Urls.file_access_host = SPTools.get(this, Constant.FILE_ACCESS_HOST, "").toString()
        Urls.file_upload_url = SPTools.get(this, Constant.FILE_UPLOAD_URL, "").toString()
    }

    private fun net_getServices() {
        NetTools.net(Urls.getServices, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // bean.data must be a JSON array of ServicesUrlBean, and the whole list is passed
                // to SelectAreaActivity as the "urls" extra.
                val list = Gson().fromJson<ArrayList<ServicesUrlBean>>(bean.data, object : TypeToken<ArrayList<ServicesUrlBean>>() {}.type)
                val intent = Intent(this@LoginActivity, SelectAreaActivity::class.java)
                intent.putExtra("urls", list)
                startActivity(intent)
            }
        })
    }

    private fun login() {
        // Urls.base_url stays empty until an area has been stored and loaded, so this check stops
        // a login from being sent to no server.
        if (Urls.base_url == "") {
            toast("请先选择区域")
            return
        }
        if (et_account.text.toString() == "" || et_pwd.text.toString() == "") {
            toast("请输入账号和密码")
            return
        }
        val map = HashMap<String, String>()
        map["account"] = et_account.text.toString()
        map["password"] = et_pwd.text.toString()
        NetTools.net(map, Urls().auth_login, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                val user = Gson().fromJson(bean.data, LoginBean::class.java)
                // Each field is stored as text through a string template. Only LOGINMAIN is stored
                // as a Boolean, which matches the as Boolean cast in onCreate.
                SPTools.put(this@LoginActivity, Constant.TOKEN, "${user.token}")
                SPTools.put(this@LoginActivity, Constant.USERTYPE, "${user.userType}")
                SPTools.put(this@LoginActivity, Constant.ID, "${user.userId}")
                SPTools.put(this@LoginActivity, Constant.STUID, "${user.id}")
                SPTools.put(this@LoginActivity, Constant.NAME, "${user.name}")
                SPTools.put(this@LoginActivity, Constant.STUNAME, "${user.studentName}")
                SPTools.put(this@LoginActivity, Constant.HEADURL, "${user.portrait}")
                SPTools.put(this@LoginActivity, Constant.SEX, "${user.sex}")
                SPTools.put(this@LoginActivity, Constant.PHONE, "${user.phone}")
                SPTools.put(this@LoginActivity, Constant.SCHOOLNAME, "${user.school}")
                SPTools.put(this@LoginActivity, Constant.SCHOOLID, "${user.schoolId}")
                SPTools.put(this@LoginActivity, Constant.LOGINMAIN, true)
                toMain("${user.userType}")
            }
        })
    }

    /** 家长先选择孩子，其他角色直接进入主页 */
    private fun toMain(userType: String) {
        // User type "3" goes through SelectChildrenActivity with isFirst set. Every other type,
        // including an empty stored type, opens MainActivity. finish removes the login screen in
        // both cases, so Back does not return to it.
        if (userType == "3") {
            startActivity(Intent(this, SelectChildrenActivity::class.java).putExtra("isFirst", true))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
