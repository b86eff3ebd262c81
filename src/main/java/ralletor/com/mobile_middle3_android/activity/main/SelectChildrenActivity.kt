/*
 * Lists the accounts tied to the current user and switches to the one tapped. The list is fetched
 * from Urls().user_list on every onResume, so it refreshes after returning from
 * SelectChildren2Activity, reached through the right-hand add button. A tap posts that account to
 * Urls().selectStu, saves the returned user fields to preferences and closes; when opened with
 * "isFirst" true, the back button is hidden and MainActivity is opened before closing.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectChildrenAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.LoginBean
import ralletor.com.mobile_middle3_android.bean.ParentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_select_children.*

class SelectChildrenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_children)
        initView()
    }

    override fun onResume() {
        super.onResume()
        net_getStuListById()
    }

    // Set by net_getStuListById; a tapped row index reads its user and accountId from here, so the
    // adapter must show it in the same order.
    var list: List<ParentBean>? = null

    private fun initView(){
        if (!intent.getBooleanExtra("isFirst",false)){
            setLeftBtn(true)
        }
        setTextTitle("选择账号")
        setRightButton(true,R.mipmap.add, object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@SelectChildrenActivity, SelectChildren2Activity::class.java)
                startActivity(intent)
            }
        })
    }

    private fun setData(){
        // A new adapter is built on each load, replacing what the list showed before.
        listView.adapter = SelectChildrenAdapter(list,this@SelectChildrenActivity)
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                net_selectStu(index)
            }


        }
    }

    private fun net_getStuListById(){
        NetTools.net(Urls().user_list, this@SelectChildrenActivity, object: NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // The TypeToken keeps the generic element type, so Gson builds ParentBean items
                // rather than plain maps.
                list = Gson().fromJson<List<ParentBean>>(bean.data, object : TypeToken<List<ParentBean>>() {}.type)
                setData()
            }
        })
    }

    private fun net_selectStu(index: Int){
        val map: HashMap<String, String> = HashMap()
        map["user"] = list!![index].user
        map["accountId"] = list!![index].accountId
        NetTools.net(map, Urls().selectStu, this@SelectChildrenActivity, object: NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj","selectStu = "+bean.data)
                val user = Gson().fromJson(bean.data,LoginBean::class.java)
                // String templates turn a null field into the text "null" before it is stored.
                SPTools.put(this@SelectChildrenActivity,"id","${user!!.userId}")
                SPTools.put(this@SelectChildrenActivity,"stuId","${user.id}")
                SPTools.put(this@SelectChildrenActivity,"headUrl","${user.portrait}")
                SPTools.put(this@SelectChildrenActivity,"sex","${user.sex}")
                SPTools.put(this@SelectChildrenActivity,"name","${user.name}")
                SPTools.put(this@SelectChildrenActivity,"stuName","${user.studentName}")

                // Read from the starting intent: the flag marks the first-run flow, which must
                // continue to MainActivity instead of just returning.
                if (intent.getBooleanExtra("isFirst",false)){
                    startActivity(Intent(this@SelectChildrenActivity, MainActivity::class.java))
                }
                finish()
            }
        })
    }

}
