/*
 * Shows one award record in full, looked up by the asrId passed in from the history list. On start
 * it sends that id in a single request and parses the response into one WinningThatBean. It copies
 * the bean's fields into fixed text views and adds one opinion row for each audit entry. Nothing
 * is fetched again afterwards, so the screen shows the record as it stood when opened.
 */
package ralletor.com.mobile_middle3_android.activity.winningthat.tea

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.WinningThatBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

class TeaWinningThatHistoryDetailActivity : BaseActivity() {


    /**
     * Set once from the launching intent, before the request that reads it.
     */
    private var asrId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_winning_that_history_detail)
        setLeftBtn(true)
        setTextTitle("" + intent.getStringExtra("title"))
        initView()
    }

    private fun initView() {
        asrId = intent.getStringExtra("asrId")
        getAwardHistoryDetail()
    }

    /**
     * This request runs only once, from initView, because opinion rows are added to ll_opinion
     * without clearing it first.
     */
    private fun getAwardHistoryDetail() {
        val map = HashMap<String, String>()
        map["asrId"] = asrId

        NetTools.net(map, Urls().award_history_detail, this@TeaWinningThatHistoryDetailActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "award_history_detail = " + bean.data)
                val winningThatBean = Gson().fromJson(bean.data, WinningThatBean::class.java)
                // A null parse leaves every field at its layout default and adds no opinion rows.
                if (winningThatBean == null) return
                // Prefixing each value with an empty string turns every field into text for its
                // view, whatever its type.
                findViewById<TextView>(R.id.tv_awardName).text = "" + winningThatBean.awardName
                findViewById<TextView>(R.id.tv_prizeLevelName).text = "" + winningThatBean.prizeLevelName
                findViewById<TextView>(R.id.tv_honorLevelName).text = "" + winningThatBean.honorLevelName
                findViewById<TextView>(R.id.tv_awardDate).text = "" + winningThatBean.awardDate
                findViewById<TextView>(R.id.tv_ecName).text = "" + winningThatBean.ecName
                findViewById<TextView>(R.id.tv_honorLevelName).text = "" + winningThatBean.honorLevelName
                findViewById<TextView>(R.id.tv_point).text = "" + winningThatBean.point
                findViewById<TextView>(R.id.tv_prizeLevelName).text = "" + winningThatBean.prizeLevelName
                findViewById<TextView>(R.id.tv_recordUserName).text = "" + winningThatBean.recordUserName
                findViewById<TextView>(R.id.tv_selectionUnit).text = "" + winningThatBean.selectionUnit
                findViewById<TextView>(R.id.tv_stuNames).text = "" + winningThatBean.stuNames
                findViewById<TextView>(R.id.tv_recordDate).text = "" + winningThatBean.recordDate
                findViewById<TextView>(R.id.tv_awardDesc).text = "" + winningThatBean.awardDesc
                val inflater = LayoutInflater.from(this@TeaWinningThatHistoryDetailActivity)
                // Each audit entry inflates its own opinion layout showing the content, reviewer
                // and time, added in list order. For example, three audit entries produce three
                // rows in ll_opinion.
                for (i in 0 until winningThatBean.auditList.size) {
                    val view = inflater.inflate(R.layout.layout_opinon, null)

                    view.findViewById<TextView>(R.id.tv1).text = winningThatBean.auditList[i].auditContent
                    view.findViewById<TextView>(R.id.tv2).text = winningThatBean.auditList[i].auditUserName
                    view.findViewById<TextView>(R.id.tv3).text = winningThatBean.auditList[i].auditTime
                    findViewById<LinearLayout>(R.id.ll_opinion).addView(view)
                }
            }
        })
    }
}
