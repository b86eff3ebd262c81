/*
 * Collects the old password and the new one typed twice, checks them locally and sends the change
 * request. onClick applies its rules in order: old empty, new empty, either shorter than 6, then
 * mismatch. Only the first failing rule is toasted. When all rules pass, net_auth_updatePwd reads
 * the fields again and posts them.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.view.View
import android.widget.Button

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.ClearEditText

import org.jetbrains.anko.toast

/**
 *  修改密码
 */
class ChangePasswordActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("修改密码")
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Compares view ids, so clicks from any other view using this listener fall through with
        // no effect.
        if (v!!.id == findViewById<Button>(R.id.btn_submit).id) {
            val oldPw = findViewById<ClearEditText>(R.id.et_oldPw).text.toString()
            val newPw = findViewById<ClearEditText>(R.id.et_newPw1).text.toString()
            val repeatPw = findViewById<ClearEditText>(R.id.et_newPw2).text.toString()
            if (oldPw == "") {
                toast("旧密码不能为空")
                return;
            } else if (newPw == "") {
                toast("新密码不能为空")
                return;
            } else if (oldPw.length < 6 || newPw.length < 6) {
                toast("请确保密码长度大于6")
            } else if (newPw != repeatPw) {
                toast("两次新密码不一致")
                return;
            } else {
                net_auth_updatePwd()
            }
        }
    }

    private fun net_auth_updatePwd() {
        // Only oldPwd and pwd are sent, so the repeated entry serves only the local match.
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("oldPwd", findViewById<ClearEditText>(R.id.et_oldPw).text.toString())
        map.put("pwd", findViewById<ClearEditText>(R.id.et_newPw1).text.toString())
        NetTools.net(map, Urls().auth_updatePwd, this@ChangePasswordActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // In the callback the server message is toasted, the keyboard is hidden and the
                // screen is closed.
                toast(bean.msg!!)
                hideSoftInput()
                finish()
            }

        })
    }

}
