/*
 * Screen titled for adding a child, opened with a "json" string extra. initView sets the back
 * button, title and submit listener, copies the extra into json and only then calls setData; the
 * submit button calls net_auth_bindAccount.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.ParentBean

import kotlinx.android.synthetic.main.activity_select_children3.*

class SelectChildren3Activity : BaseActivity(),View.OnClickListener {

    var bean: ParentBean? = null
    // Holds the "json" extra, copied in initView before setData runs.
    var json = ""

    var adapter: BaseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_children3)
        initView()
    }

    private fun initView(){
        setLeftBtn(true)
        setTextTitle("添加子女")
        btn_submit.setOnClickListener(this)
        json = intent.getStringExtra("json")
        setData()
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            btn_submit.id ->{
                net_auth_bindAccount()
            }
        }
    }

    private fun setData(){

    }

    private fun net_auth_bindAccount(){

    }

}
