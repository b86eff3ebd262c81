/*
 * First step of parent registration: it collects a phone number and SMS code, checks them, and
 * moves on to ParentRegister2Activity. The send-code button validates the number, starts the
 * countdown timer on that button, and requests a code of type "1". The next button re-checks the
 * number, requires a non-empty code, and sends both to the server. On success they are forwarded
 * as extras and this screen finishes, while the agreement link opens WebActivity with a stored
 * URL.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.tools.MyCountTimer
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.PhoneTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_parent_register.*

import org.jetbrains.anko.toast

/**
 * 家长注册页面
 */
class ParentRegisterActivity : BaseActivity(), View.OnClickListener {
    /** 验证码时间控制器 */
    private var timeCount: MyCountTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_parent_register)

        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("注册")

        //初始化验证码计时器
        timeCount = MyCountTimer(btn_sendcode, 4294967295L.toInt(),
                4294967295L.toInt())
        btn_sendcode.setOnClickListener(this)
        btn_next.setOnClickListener(this)
        tv_agreement.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            btn_sendcode.id -> {
                // The empty check runs before the format check. Either failure returns early, so
                // neither the timer nor the request starts.
                if (et_phone.text.toString() == "") {
                    toast("手机号不能为空")
                    return
                } else if (!PhoneTools.isMobile(et_phone.text.toString())) {
                    toast("请输入合法手机号")
                    return
                }

                // The countdown starts before the request is sent, whatever the server answers.
                timeCount!!.start()
                net_common_verCode()
            }
            tv_agreement.id ->{
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "用户协议及隐私政策")
                // Reads the URL stored under "registerReadMe", falling back to an empty default.
                // The leading "" + turns the stored value into a String.
                intent.putExtra("url", "" + SPTools.get(this, "registerReadMe", ""))
                startActivity(intent)
            }
            btn_next.id -> {
                if (et_phone.text.toString() == "") {
                    toast("手机号不能为空")
                    return
                } else if (!PhoneTools.isMobile(et_phone.text.toString())) {
                    toast("请输入合法手机号")
                    return
                } else if (et_code.text.toString() == "") {
                    toast("验证码不能为空")
                    return
                }

                // Only the phone format is checked locally. The code itself is checked only for
                // presence, and the server judges it.
                net_common_checkVerCodeByBindAccount()
            }
        }
    }

    /**
     *  获取验证码接口
     */
    private fun net_common_verCode() {
        val params = HashMap<String, String>()
        params["phone"] = et_phone.text.toString()
        params["type"] = "1"
        NetTools.net(params, Urls().common_verCode, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // Shows the server's message; msg must be non-null here.
                toast(bean.msg!!)
            }
        })
    }

    /**
     *  验证手机
     */
    private fun net_common_checkVerCodeByBindAccount() {
        val params = HashMap<String, String>()
        params["phone"] = et_phone.text.toString()
        params["code"] = et_code.text.toString()
        // Phone and code go to the common_phone_exists endpoint, and only a response passed to
        // getData moves the flow forward.
        NetTools.net(params, Urls().common_phone_exists, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                val intent = Intent(this@ParentRegisterActivity,
                        ParentRegister2Activity::class.java)
                // The fields are read again when the response arrives, so any edits made while the
                // request was pending are what get forwarded.
                intent.putExtra("phone", et_phone.text.toString())
                intent.putExtra("verCode", et_code.text.toString())
                startActivity(intent)
                // Finishing removes this screen, so going back from the next step skips it.
                finish()
            }
        })
    }
}
