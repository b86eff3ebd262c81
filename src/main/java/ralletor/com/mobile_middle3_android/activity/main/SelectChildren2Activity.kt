/*
 * Adds a linked account: the user enters an account and password, the check button looks the child
 * up on the server, and the returned name, school, class and portrait are shown together with an
 * add button. Pressing add sends the account to the server and closes the screen. Editing the
 * account field hides the details and the add button again, so adding needs a fresh check of the
 * current account.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.ChildBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_select_children2.*

import org.jetbrains.anko.toast

class SelectChildren2Activity : BaseActivity(),View.OnClickListener,TextWatcher {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_children2)
        initView()
    }

    private fun initView(){
        setLeftBtn(true)
        setTextTitle("添加帐号")
        btn_check.setOnClickListener(this)
        btn_add.setOnClickListener(this)
        // Only the account field is watched; changing the password does not hide the details.
        et_account.addTextChangedListener(this)
    }

    /**
     * An empty account is reported before an empty password, and no request is sent while either
     * is empty.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            btn_check.id ->{
                if (et_account.text.toString() == ""){
                    toast("用户名不能为空")
                }else{
                    if (et_password.text.toString() == ""){
                        toast("密码不能为空")
                    }else{
                        net_getStuListByAccount()
                    }
                }
            }
            btn_add.id ->{
                net_parent_add_user()
            }
        }
    }

    /**
     * Both this and onTextChanged hide the result, so any edit to the account voids the earlier
     * lookup.
     */
    override fun afterTextChanged(s: Editable?) {
        ll_detail.visibility = View.GONE
        btn_add.visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        ll_detail.visibility = View.GONE
        btn_add.visibility = View.GONE
    }

    private fun net_getStuListByAccount(){
        val map: HashMap<String, String> = HashMap()
        map["user"] = et_account.text.toString()
        map["pwd"] = et_password.text.toString()
        // The value saved under "id", which SelectChildrenActivity writes from the selected
        // account's userId.
        map["userId"] = SPTools.get(this,"id","") as String
        NetTools.net(map,Urls().parent_child, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                hideSoftInput()
                val child = Gson().fromJson(bean.data,ChildBean::class.java)
                // A null parse leaves the details hidden and shows nothing.
                if (child != null) {
                    ll_detail.visibility = View.VISIBLE
                    btn_add.visibility = View.VISIBLE
                    tv_child_name.text = "姓名："+child.name
                    tv_school.text = "学校："+child.schoolName
                    tv_class.text = "班级："+child.className
                    Glide.with(this@SelectChildren2Activity).load(child.portrait).into(iv_head)
                }
            }
        })
    }


    private fun net_parent_add_user(){
        val map: HashMap<String, String> = HashMap()
        // Only the account is sent; the password is used just for the lookup.
        map["user"] = et_account.text.toString()
        NetTools.net(map, Urls().parent_add_user, this@SelectChildren2Activity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // The server's data field becomes the message, and the screen closes so the list
                // screen reloads in its onResume.
                toast(""+bean.data)
                finish()
            }
        })
    }

}
