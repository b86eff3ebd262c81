/*
 * Loads the evaluation details for one student over the network and shows them as a grouped list
 * that stays fully expanded. The intent supplies the grade, class and daId, the student list and a
 * start position. The student picker and onResume both call net_get_evaltea_student with the id of
 * the student at stuposition. The JSON reply is parsed into beans, and setData rebuilds the
 * adapter. A tapped quota opens a description dialog only when its group's isShowIcon is "1".
 */
package ralletor.com.mobile_middle3_android.activity.democracyevaluation.tea

import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.TeaDemocracyEvaDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.DemocracyEvaluationDetailBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectStuView1
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel
import kotlinx.android.synthetic.main.activity_tea_democracy_eva_detail.*

class TeaDemocracyEvaDetailActivity : BaseActivity(), SelectStuView1.OnSelectStuListener {
    private var gradeId: String = ""
    private var classId = ""
    private var daId = ""
    private var studentList: ArrayList<SortModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_democracy_eva_detail)
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        val title = intent.getStringExtra("title")
        setTextTitle(title)
        stuposition = intent.getIntExtra("position",0)
        gradeId = intent.getStringExtra("gradeId")
        classId = intent.getStringExtra("classId")
        daId = intent.getStringExtra("daId")
        // The extra is cast without a check, and studentList is later indexed by stuposition, so
        // the passed position must lie inside this list.
        studentList = intent.getSerializableExtra("list") as ArrayList<SortModel>
        selectStu.setOnSelectStuListener(this)
        selectStu.setStudentList(studentList, stuposition)
        // This sends a request here, and onResume sends another for the same student right after,
        // so the first load issues two requests.
        onSelectStu(stuposition)
    }

    // Index into studentList of the student whose data is shown; onResume and onSelectStu both
    // read it.
    private var stuposition = 0
    override fun onResume() {
        super.onResume()
        // This reloads on every return to the screen, not only on first creation.
        net_get_evaltea_student(""+studentList!![stuposition].id)
    }

    private fun net_get_evaltea_student(stuId: String) {
        val map = HashMap<String, String>()
        map["stuId"] = stuId
        map["gradeId"] = gradeId
        map["classId"] = classId
        map["daId"] = daId
        NetTools.net(map, Urls().get_evaltea_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "get_evaltea_student = " + bean.data)
                beans = Gson().fromJson(bean.data, object : TypeToken<ArrayList<DemocracyEvaluationDetailBean>>() {

                }.type)
                // When parsing yields null, only the empty placeholder is set, and any adapter
                // from an earlier load stays attached.
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setData()
                }
            }
        })
    }

    private var adapter: TeaDemocracyEvaDetailAdapter? = null
    private var beans: ArrayList<DemocracyEvaluationDetailBean>? = null
    private fun setData() {
        // A size of 0 shows the no-data placeholder, but the adapter is still built and attached.
        setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
        adapter = TeaDemocracyEvaDetailAdapter(this, beans)
        expandableListView_democracy_eva.setAdapter(adapter)
        var i = 0
        // This expands each group in turn; with 3 beans, groups 0, 1 and 2 open.
        while (i < beans!!.size) {
            expandableListView_democracy_eva.expandGroup(i)
            i++
        }
        // Returning true consumes group clicks, so the user cannot collapse a group.
        expandableListView_democracy_eva.setOnGroupClickListener { parent, v, groupPosition, id -> true }
        expandableListView_democracy_eva.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if ("1" == beans!![groupPosition].isShowIcon) {
                contentsDialog(beans!![groupPosition].quotas[childPosition])
            }
            true
        }
    }

    // Shows the quota's dqDescribe in a dialog the user can cancel.
    protected fun contentsDialog(bean: DemocracyEvaluationDetailBean.QuotaBean) {
        val builder = CustomDialog.Builder(this)
        builder.setIsCenterGone("gone")
        builder.setCancel(true)
        builder.setMessage(bean.dqDescribe)
        builder.setTitle("关键表现")
        builder.create().show()
    }

    override fun onSelectStu(index: Int) {
        // The picked index is stored before the request, so a later onResume reloads this same
        // student.
        stuposition = index
        net_get_evaltea_student(""+studentList!![stuposition].id)
    }
}
