/*
 * Loads the school list from the server, shows it in a ListView, and lets the user pick one
 * school. The pick is posted back to the server by id. On success the school's id and name are
 * saved to preferences, the shared isUpdate flag is raised, and the screen closes. Item clicks
 * only work after the list response has been parsed, because the click listener is installed
 * together with the adapter.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.util.Log
import android.widget.ListView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectSchoolAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SchoolBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls
import java.util.HashMap
import org.jetbrains.anko.toast

class SelectSchoolActivity : BaseActivity(){
    /**
     * Stays null until the school-list response is parsed; net_selectSchool dereferences it with
     * !!, which holds because clicks are only wired up after that parse.
     */
    var list: List<SchoolBean>? = null

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance and outlives this
         * activity; set true after a successful selection.
         */
        var isUpdate = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_school)
        initView()
        net_getSchoolList()
    }

    private fun initView() {
        // A missing "isFirst" extra defaults to false, so the back button is shown; only a launch
        // with isFirst=true hides it.
        if (!intent.getBooleanExtra("isFirst", false)) {
            setLeftBtn(true)
        }
        setTextTitle("选择学校")
    }

    private fun setData() {
        findViewById<ListView>(R.id.listView).adapter = SelectSchoolAdapter(list, this)
        findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, position, _ ->
            net_selectSchool(position)
        }
    }

    private fun net_getSchoolList() {
        NetTools.net(Urls().getSchoolList, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "getSchoolList = " + bean.data)
                // The anonymous TypeToken subclass keeps the generic element type, so a JSON array
                // of school objects becomes a List<SchoolBean>.
                list = Gson().fromJson(bean.data,
                        object : TypeToken<List<SchoolBean>>() {
                        }.type)
                setData()
            }
        })
    }

    private fun net_selectSchool(index: Int) {
        val map = HashMap<String, String>()
        // The position from the click listener matches the index into list, because the adapter
        // was built from that same list.
        map["id"] = list!![index].id
        NetTools.net(map, Urls().selectSchool, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "selectSchool = " + bean.toString())
                toast(bean.msg!!)
                isUpdate = true
                // The preferences are written before finish(), so they are already stored when
                // this screen closes.
                SPTools.put(this@SelectSchoolActivity, "schoolId", list!![index].id + "")
                SPTools.put(this@SelectSchoolActivity, "school", list!![index].name + "")
                finish()
            }
        })
    }
}
