/*
 * Edits the card count of one row in CrewmanQueryDetailActivity.beans, chosen by the position
 * extra. Saving first calls net_programIsCreatResult with the classId, and only inside its
 * callback is the input checked and the edit request sent. After the server succeeds, the new
 * count is written back into the shared row, the query screen is flagged for reloading, and the
 * screen closes.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.os.Bundle

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_crewman_query_detail_edit.*

import org.jetbrains.anko.toast

/**
 * 教师版 输机员查询详情编辑页面
 */

class CrewmanQueryDetailEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crewman_query_detail_edit)
        setLeftBtn(true)
        setTextTitle("编辑")
        // Defaults to 0 when the extra is missing, and is used directly as an index into the
        // shared list.
        val position = intent.getIntExtra("position", 0)
        val classId = intent.getStringExtra("classId")
        tv_stu_name.setText("" + CrewmanQueryDetailActivity.beans.get(position).stuName)
        tv_type.setText("" + CrewmanQueryDetailActivity.beans.get(position).ecName)
        tv_card_name.setText("" + CrewmanQueryDetailActivity.beans.get(position).cardName)
        ed_count.setText("" + CrewmanQueryDetailActivity.beans.get(position).cardCount)
        // Moves the cursor to the end of the current count, and is skipped when the count is
        // empty.
        if (CrewmanQueryDetailActivity.beans.get(position).cardCount.length > 0) {
            ed_count.setSelection(CrewmanQueryDetailActivity.beans.get(position).cardCount.length)
        }
        btn_edit.setOnClickListener {
            // Validation runs only once this call's callback fires, so nothing is checked or sent
            // unless that callback runs.
            net_programIsCreatResult("" + classId, object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    if (ed_count.text.toString().equals("")) {
                        toast("卡片不能为空")
                        return
                    } else if (ed_count.text.toString().toInt() <= 0) {
                        toast("卡片不能为0")
                        return
                    }

                    val map = mutableMapOf<String, String>()
                    val dsiId = CrewmanQueryDetailActivity.beans.get(position).dsiId
                    map.put("dsiId", dsiId)
                    // Converting to Int and back tidies the text, so "007" is sent as "7".
                    map.put("cardNum", ed_count.text.toString().toInt().toString())
                    NetTools.net(map, Urls().enter_detail_edit_submit, this@CrewmanQueryDetailEditActivity, object : NetTools.MyCallBack {

                        override fun getData(bean: BaseBean) {
                            toast("" + bean.msg)
                            CrewmanQueryActivity.isUpdate = true
                            // Stores the same tidied value that was sent, and the detail screen
                            // shows it when onResume notifies its adapter.
                            CrewmanQueryDetailActivity.beans.get(position).cardCount = ed_count.text.toString().toInt().toString()
                            hideSoftInput()
                            finish()
                        }

                    })
                }

            })
        }
    }

}
