/*
 * Shows the details of one to-do task. onCreate sets the layout and title, then initView reads the
 * task id from the launching intent and hands it to net_getTodoTask. That method posts the id
 * through NetTools and, in the callback, parses the response's data field with Gson and fills the
 * title, time and content views. The screen therefore stays empty until the response arrives.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.OrderTaskBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_order_task.*

class OrderTaskActivity : BaseActivity() {
    private var todoTaskId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_task)
        setLeftBtn(true)
        setTextTitle("待办详情")
        initView()
    }

    private fun initView() {
        todoTaskId= intent.getStringExtra("todoTaskId")
        net_getTodoTask(todoTaskId)
    }

    private fun net_getTodoTask(todoTaskId: String) {
        val map: MutableMap<String, String> = HashMap()
        map["todoTaskId"] = todoTaskId
        // The views are filled inside getData, so any change to the UI must wait for this
        // callback.
        NetTools.net(map, Urls().getTodoTask, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "getTodoTask = ${bean.data}")
                // If Gson returns null for the data string, the null check below leaves all three
                // views as the layout defines them.
                var task = Gson().fromJson<OrderTaskBean>(bean.data, OrderTaskBean::class.java)
                if (task != null) {
                    tv_title.text = task.title
                    tv_time.text = task.createTime
                    // Auto-split is switched on before the text is assigned, so it applies to the
                    // content as it is set.
                    tv_content.setAutoSplit(true)
                    tv_content.text = task.content
                }
            }

        })
    }
}
