/*
 * Third step of parent registration. It carries the phone, code and new password from step two and
 * asks for an existing account name and password. It sends these to getSchOrStuListByUser through
 * NetTools. On a response, it parses the data into SchOrStuBean, keeps the result in the bean
 * field, and opens ParentRegister4Activity with every carried value, the parsed bean and the
 * account name. All state moves between screens as intent extras.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SchOrStuBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_parent_register3.*
import org.jetbrains.anko.toast

class ParentRegister3Activity : BaseActivity(), View.OnClickListener {
    /**
     * These three fields are filled from intent extras in initView and stay empty when an extra is
     * missing.
     */
    var phone = ""
    var verCode = ""
    var pwd = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_register3)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("绑定账号")
        btn_check.setOnClickListener(this)
        if (intent.hasExtra("phone"))
            phone = intent.getStringExtra("phone")
        if (intent.hasExtra("verCode"))
            verCode = intent.getStringExtra("verCode")
        if (intent.hasExtra("pwd"))
            pwd = intent.getStringExtra("pwd")
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            btn_check.id -> {
                // The account is checked before the password, so an empty account is reported
                // first. Whitespace-only input passes both checks.
                if (et_account.text.toString() == "") {
                    toast("用户名不能为空")
                    return
                }
                if (et_password.text.toString() == "") {
                    toast("密码不能为空")
                    return
                }
                net_getSchOrStuListByUser()
            }
        }
    }

    private fun net_getSchOrStuListByUser() {
        val map: MutableMap<String, String> = HashMap()
        // The request uses the account's own password typed here. The pwd from step two is only
        // forwarded and never sent in this request.
        map["user"] = et_account.text.toString()
        map["pwd"] = et_password.text.toString()
        NetTools.net(map, Urls().getSchOrStuListByUser, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // The callback parameter shadows the activity's bean property
                this@ParentRegister3Activity.bean = Gson().fromJson<SchOrStuBean>(bean.data, SchOrStuBean::class.java)
                val intent = Intent(this@ParentRegister3Activity, ParentRegister4Activity::class.java)
                // The bean is put into the intent as parsed, so a null parse result is still
                // passed on and the next screen still opens.
                intent.putExtra("bean", this@ParentRegister3Activity.bean)
                intent.putExtra("phone", phone)
                intent.putExtra("verCode", verCode)
                intent.putExtra("pwd", pwd)
                // The account name is read again when the response arrives, so any edit made while
                // the request is pending is what gets forwarded.
                intent.putExtra("user", et_account.text.toString())
                startActivity(intent)
            }
        })
    }

    /**
     * This field stays null until the first response, and each later response overwrites it.
     */
    var bean: SchOrStuBean? = null
}
