/*
 * Shows the school or child that a phone number will be bound to, and then sends the binding
 * request. onCreate reads the phone, verification code, password, user name and a SchOrStuBean
 * from the launching intent. setData then fills the grid with the bean's schools for a TEACHER, or
 * its one child for PARENT or STUDENT. Pressing submit opens a dialog whose radio group lists the
 * same schools or children, and checking a button updates schId or stuId. The dialog's bind button
 * posts the collected values, and on a successful response every activity tracked in MyApp is
 * finished and login opens.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.RadioGroup

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.AddChildrenAdapter
import ralletor.com.mobile_middle3_android.adapter.AddSchoolAdapter
import ralletor.com.mobile_middle3_android.app.MyApp
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SchOrStuBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_parent_register4.*
import kotlinx.android.synthetic.main.layout_register.view.*

/**
 * 家长绑定四
 */
class ParentRegister4Activity : BaseActivity(), View.OnClickListener {
    /** 适配 */
    var adapter: BaseAdapter? = null
    /** 学校或学生信息 */
    var bean: SchOrStuBean? = null
    /** 手机号 */
    var phone = ""
    /** 验证码 */
    var verCode = ""
    /** 密码 */
    var pwd = ""
    /** 学生Id */
    var stuId = ""
    /** 学校 */
    var schId = ""
    /** 用户名 */
    var user = ""

    // Holds at most one child, built in setData from bean.children. Both the grid adapter and the
    // dialog's radio buttons read from it.
    var list = ArrayList<SchOrStuBean.StudentBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_parent_register4)

        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        setTextTitle("绑定账号")
        btn_submit.setOnClickListener(this)

        // Each extra is read only when present, so a missing one leaves its field as an empty
        // string.
        if (intent.hasExtra("phone")) {
            phone = intent.getStringExtra("phone")
        }
        if (intent.hasExtra("verCode")) {
            verCode = intent.getStringExtra("verCode")
        }
        if (intent.hasExtra("pwd")) {
            pwd = intent.getStringExtra("pwd")
        }
        if (intent.hasExtra("user")) {
            user = intent.getStringExtra("user")
        }
        // The caller must supply a "bean" extra, because setData, the dialog and the request all
        // dereference bean with !!.
        bean = intent.getSerializableExtra("bean") as SchOrStuBean?
        Log.e("zj", "bean = $bean")

        setData()
    }

    /**
     * 设置数据
     */
    private fun setData() {
        // The type string picks the adapter. For any other type, adapter stays null and the !! on
        // the grid assignment throws.
        if (bean!!.type == "TEACHER") {
            adapter = AddSchoolAdapter(bean!!.schools, bean!!.teaName, this)
        } else if (bean!!.type == "PARENT" || bean!!.type == "STUDENT") {
            if (bean!!.children != null) {
                // Copies the class, grade and school names from the bean's top level onto the
                // child object itself, so the adapter and the radio labels can show them.
                bean!!.children.className = bean!!.className
                bean!!.children.gradeName = bean!!.gradeName
                bean!!.children.schoolName = bean!!.schoolName
                list.add(bean!!.children)
            }
            adapter = AddChildrenAdapter(list, this)
        }
        myGridView.adapter = adapter!!
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            btn_submit.id -> {
                nextActivity()
            }
        }
    }

    /**
     * 绑定账号
     */
    private fun net_auth_bindAccount() {
        // orgId is sent only for TEACHER. schId holds the first school's orgId from nextActivity
        // unless the user checked another school.
        val params = HashMap<String, String>()
        params["phone"] = phone
        params["code"] = verCode
        if (bean!!.type == "TEACHER")
            params["orgId"] = schId
        params["user"] = user
        params["pwd"] = pwd

        NetTools.net(params, Urls().auth_bindAccount, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // Finishes every activity in MyApp.activities before opening login, which receives
                // the phone and password.
                for (x in 0 until MyApp.activities.size) {
                    MyApp.activities[x].finish()
                }
                // Login receives the bound phone under the key "username", together with the
                // password.
                val intent = Intent(this@ParentRegister4Activity, LoginActivity::class.java)
                intent.putExtra("username", phone)
                intent.putExtra("pwd", pwd)
                startActivity(intent)
            }
        })
    }

    /**
     * 下一步
     */
    private fun nextActivity() {
        // A fresh layout is inflated on every submit. removeAllViews drops any buttons the layout
        // defines before the list is rebuilt.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_register, null)
        view.tv_username.text = "用户名：" + phone
        view.tv_pwd.text = "密码：" + pwd
        view.radioGroup.removeAllViews()
        if (bean!!.type == "TEACHER") {
            view.tv_title.text = "选择学校"
            if (bean!!.schools.size > 0) {
                // Preselects the first school, both here and by checking the first button. For
                // schools [A (orgId 7), B (orgId 9)], schId starts as 7 and becomes 9 only if B is
                // checked.
                schId = bean!!.schools[0].orgId
                for (x in 0 until bean!!.schools.size) {
                    val btn = RadioButton(this@ParentRegister4Activity)
                    // The tag equals the visible name, so the listener can map a checked button
                    // back to its school by comparing names.
                    btn.tag = bean!!.schools[x].orgName
                    btn.text = bean!!.schools[x].orgName
                    view.radioGroup.addView(btn)
                    if (x == 0) {
                        view.radioGroup.check(btn.id)
                    }
                }
            }
        } else if (bean!!.type == "PARENT" || bean!!.type == "STUDENT") {
            view.tv_title.text = "选择子女"
            if (list.size > 0) {
                // Same default for children: stuId is the first child's humanId until another
                // button is checked.
                stuId = list[0].humanId
                for (x in 0 until list.size) {
                    val btn = RadioButton(this@ParentRegister4Activity)
                    // The label joins name, grade and class with no separator, e.g.
                    // "Name(Grade1Class2)". The listener rebuilds this exact string to find the
                    // match.
                    btn.tag = list[x].humanName + "(" + list[x].gradeName + list[x].className + ")"
                    btn.text = list[x].humanName + "(" + list[x].gradeName + list[x].className + ")"
                    view.radioGroup.addView(btn)
                    if (x == 0) {
                        view.radioGroup.check(btn.id)
                    }
                }
            }
        }

        // The listener is attached after the initial check calls, so preselection does not trigger
        // it. The defaults come from the assignments above.
        view.radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            // the checked button's tag identifies the chosen school or child
            val tag = group.findViewById<View>(checkedId)?.tag
            if (bean!!.type == "TEACHER") {
                // The loop does not stop at the first match, so if two entries share a name the
                // last one's id wins. With no match, the previous id is kept.
                for (x in 0 until bean!!.schools.size) {
                    if (tag == bean!!.schools[x].orgName) {
                        schId = bean!!.schools[x].orgId
                    }
                }
            } else if(bean!!.type == "PARENT" || bean!!.type == "STUDENT"){
                for (x in 0 until list.size) {
                    if (tag == list[x].humanName + "(" + list[x].gradeName + list[x].className + ")") {
                        stuId = list[x].humanId
                    }
                }
            }
        })
        val builder = CustomDialog.Builder(this)
        builder.setTitle("提示")
        builder.setContentView(view)
        builder.setCancel(false)
        // The request starts and the dialog closes right away, without waiting. The result is
        // handled only in net_auth_bindAccount's callback.
        builder.setCenterButton("绑定", DialogInterface.OnClickListener { dialog, which ->
            net_auth_bindAccount()
            dialog.dismiss()
        }, R.drawable.background_btn)
        builder.create().show()
    }
}
