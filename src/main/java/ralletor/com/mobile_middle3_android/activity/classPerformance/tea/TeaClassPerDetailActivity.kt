/*
 * Reads a student id, course id, activity id and term id from the launching intent and sends them
 * to the teacher classroom-detail endpoint. It parses the returned JSON array into detail beans
 * and binds them to the list. onCreate calls initView, which must fill the four id fields before
 * net_classroom_detail_tea builds its request. The callback then chooses between the empty-state
 * view and setData.
 */
package ralletor.com.mobile_middle3_android.activity.classPerformance.tea

import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.TeaClassPerforDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.TeaClassPerforDetailBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import kotlinx.android.synthetic.main.activity_tea_class_per_detail.*

/**
 * 课堂表现
 */
class TeaClassPerDetailActivity : BaseActivity(){
    private var adapter: TeaClassPerforDetailAdapter? = null
    private var beans: ArrayList<TeaClassPerforDetailBean>? = null
    private var stuId: String = ""
    private var coursesId: String = ""
    private var activityId: String = ""
    private var termId:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_class_per_detail)
        setLeftBtn(true)
        setTextTitle("教师评记录")
        initView()
    }

    private fun initView() {
        // The intent keys differ from the field names: "couId" fills coursesId and "paiId" fills
        // activityId. The same keys are reused below as the request parameter names.
        stuId = intent.getStringExtra("stuId")
        coursesId = intent.getStringExtra("couId")
        activityId = intent.getStringExtra("paiId")
        termId = intent.getStringExtra("termId")
        net_classroom_detail_tea()
    }


    private fun net_classroom_detail_tea() {
        val params = HashMap<String, String>()
        params["termId"] = termId
        params["couId"] = coursesId
        params["paiId"] = activityId
        params["stuId"] = stuId
        NetTools.net(params, Urls().classroom_detail_tea, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "classroom_detail_tea = " + bean.data)
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds TeaClassPerforDetailBean elements rather than untyped maps.
                beans = Gson().fromJson(bean.data, object : TypeToken<ArrayList<TeaClassPerforDetailBean>>() {

                }.type)
                // A null parse result gives a count of 0. A non-null list passes its own size, so
                // an empty array also gives 0 while the adapter is still attached.
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }

        })
    }

    private fun setData() {
        // setData is only reached after beans was checked non-null, so the !! here holds.
        adapter = TeaClassPerforDetailAdapter(this, beans!!)
        listView.adapter = adapter
    }
}
