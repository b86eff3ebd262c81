package ralletor.com.mobile_middle3_android.activity.performance.par

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.AdapterView
import android.widget.ListView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.StuPerforDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.MySendCard
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

/**
 * Screen that lists per-student detail records for one dccId and termId and opens the chosen
 * record in ParPerforDetailActivity.
 */
class StuPerformanceDetailActivity : BaseActivity() {
    /**
     * Stays null until the request returns a non-null list.
     */
    internal var mAdapter: StuPerforDetailAdapter? = null
    private var dccId = ""
    private var termId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stu_performance_detail)
        setLeftBtn(true)
        // Concatenating with "" shows the text "null" as the title when the extra is absent.
        setTextTitle("" + intent.getStringExtra("title"))
        initView()
    }

    private fun initView() {
        dccId = intent.getStringExtra("dccId")
        termId = intent.getStringExtra("termId")
        // The list is requested once, when the screen is created.
        net_list_detail_student()
    }

    private fun net_list_detail_student() {
        val map = HashMap<String, String>()
        // the extra may arrive as the literal text "null"
        if (dccId.equals("null") || dccId == null) {
            dccId = ""
        }
        // A dccId of "null" has just been turned into "", so the server gets an empty id rather
        // than that text.
        map["dccId"] = dccId
        map["termId"] = termId
        NetTools.net(map, Urls().list_detail_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "list_detail_student = " + bean!!.data)
                // The anonymous TypeToken keeps the generic type, so Gson builds MySendCard
                // elements instead of untyped maps.
                val beans = Gson().fromJson<ArrayList<MySendCard>>(bean.data, object : TypeToken<ArrayList<MySendCard>>() {

                }.type)
                // Gson returns null for null or empty data, so the no-data view is shown with a
                // count of 0.
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    // The same no-data text and icon are passed with the real count, so an empty
                    // list goes through the same call.
                    setListToastView(beans.size, "暂无数据", R.mipmap.ic_no_data)
                    mAdapter = StuPerforDetailAdapter(this@StuPerformanceDetailActivity, beans)
                    findViewById<ListView>(R.id.listView).adapter = mAdapter
                    // The listener captures beans, so position indexes the same list the adapter
                    // displays.
                    findViewById<ListView>(R.id.listView).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                        val intent = Intent(this@StuPerformanceDetailActivity, ParPerforDetailActivity::class.java)
                        // For this putExtra overload to compile, MySendCard must be Serializable
                        // or Parcelable.
                        intent.putExtra("bean", beans[position])
                        startActivity(intent)
                    }
                }
            }
        })
    }

}
