/*
 * Second step of parent registration, which collects a password. It takes the phone and
 * verification code passed from the previous screen and checks that both password fields are
 * filled and equal. It then forwards phone, code and password to ParentRegister3Activity. Both
 * extras are optional and stay empty strings when absent.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import kotlinx.android.synthetic.main.activity_parent_register2.*
import org.jetbrains.anko.toast

class ParentRegister2Activity : BaseActivity(), View.OnClickListener {
    /**
     * Not used here, only carried forward to the next step.
     */
    var phone = ""
    var verCode = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_register2)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("设置密码")
        btn_next.setOnClickListener(this)
        if (intent.hasExtra("phone"))
            phone = intent.getStringExtra("phone")
        if (intent.hasExtra("verCode"))
            verCode = intent.getStringExtra("verCode")
    }

    override fun onClick(v: View?) {
        // Only btn_next registers this listener, so its id is the only case handled.
        when (v!!.id) {
            btn_next.id -> {
                // The empty check runs first, so two empty fields show the empty message rather
                // than the mismatch one. Whitespace counts as content.
                if (et_pw1.text.toString() == "" || et_pw2.text.toString() == "") {
                    toast("密码不能为空")
                    return
                }
                if (et_pw1.text.toString() != et_pw2.text.toString()) {
                    toast("两次密码不一致")
                    return
                }
                val intent = Intent(this, ParentRegister3Activity::class.java)
                intent.putExtra("phone", phone)
                intent.putExtra("verCode", verCode)
                // Only et_pw1 is sent, since it has matched et_pw2 by this point.
                intent.putExtra("pwd", et_pw1.text.toString())
                startActivity(intent)
            }
        }
    }
}
