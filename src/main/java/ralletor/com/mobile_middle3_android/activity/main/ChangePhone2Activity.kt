/*
 * Lets the user replace the stored phone number: the current number arrives in the "phone" extra,
 * a code is requested for the number typed in et_phone, and submitting posts that number together
 * with the code. Both buttons run checkPhone first, so no request is sent for an empty or invalid
 * number, and submit also needs a non-empty code. When the bind response arrives, the new number
 * is written to SPTools under "phone" and the screen closes.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.tools.MyCountTimer
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.PhoneTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_change_phone2.*

import org.jetbrains.anko.toast

/**
 * 更换手机号：显示当前手机号（phone），用验证码绑定新手机号
 */
class ChangePhone2Activity : BaseActivity() {
    private var timeCount: MyCountTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone2)
        setLeftBtn(true)
        setTextTitle("更换手机号")
        tv_phone.text = "当前手机号：" + intent.getStringExtra("phone")
        // One timer is created per screen and tied to btn_sendcode. It is started on each valid
        // send-code tap, before the request is sent.
        timeCount = MyCountTimer(btn_sendcode, 0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt())
        btn_sendcode.setOnClickListener {
            if (checkPhone()) {
                timeCount!!.start()
                net_verCode()
            }
        }
        btn_submit.setOnClickListener {
            if (!checkPhone()) {
                return@setOnClickListener
            } else if (et_code.text.toString() == "") {
                toast("验证码不能为空")
                return@setOnClickListener
            }
            net_bindPhone()
        }
    }

    /**
     * Both buttons share this check. The empty test comes first so an empty field gets its own
     * message, and only a non-empty number reaches PhoneTools.isMobile.
     */
    private fun checkPhone(): Boolean {
        if (et_phone.text.toString() == "") {
            toast("手机号不能为空")
            return false
        } else if (!PhoneTools.isMobile(et_phone.text.toString())) {
            toast("请输入合法手机号")
            return false
        }
        return true
    }

    /** 给新手机号发验证码 */
    private fun net_verCode() {
        val map = HashMap<String, String>()
        map["phone"] = et_phone.text.toString()
        NetTools.net(map, Urls().common_verCode, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                toast("" + bean.msg)
            }
        })
    }

    /** 绑定新手机号，成功后保存并关闭 */
    private fun net_bindPhone() {
        val map = HashMap<String, String>()
        map["phone"] = et_phone.text.toString()
        map["code"] = et_code.text.toString()
        NetTools.net(map, Urls().auth_bindPhone, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // The number is read from et_phone again here, so what gets saved is whatever the
                // field holds when the response arrives.
                SPTools.put(this@ChangePhone2Activity, "phone", et_phone.text.toString())
                toast("" + bean.msg)
                finish()
            }
        })
    }
}
