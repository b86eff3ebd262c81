/*
 * Queries teacher card-issuing records for a chosen grade and a start and end week, and shows them
 * in a grouped list that stays expanded. Setup starts two separate requests, one for the grade
 * list and one for the week list. When the week list arrives, it fills in default start and end
 * weeks and runs the first query. The two requests are not chained, so that first query uses
 * whatever gradeId holds at that moment. Each of the three picker rows updates the shared
 * selection fields and queries again.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.TeacherCardQueryAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.TeaQueryBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import kotlinx.android.synthetic.main.activity_teacher_card_query.*

import org.jetbrains.anko.toast

class TeacherCardQueryActivity : BaseActivity(),View.OnClickListener {

    private var gradeList: List<SelectBean>?=null
    private var weekList:List<SelectBean>?=null
    private var gradeId=""
    /**
     * The week ids are sent to the server, while the matching week numbers are only compared
     * locally to check the range order.
     */
    private var startWeekId=""
    private var endWeekId=""
    private var startWeekNo=""
    private var endWeekNo=""
    private var adapter: TeacherCardQueryAdapter?=null
    private var beans:ArrayList<TeaQueryBean>?=null
    private var selectAdapter:SelectAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_card_query)
        setLeftBtn(true)
        setTextTitle("教师发卡查询")
        initView()
    }

    private fun initView(){
        net_comment_get_Grade(object :NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                // The default grade label comes from other2 and the id from other1, whereas
                // picking a grade in onClick uses name and id.
                gradeList= getBean(bean!!.data,5)
                if (gradeList!=null && gradeList?.isNotEmpty()!!){
                    tv_select1.text=gradeList!![0].other2
                    gradeId=gradeList!![0].other1
                }
            }
        })
        view_no_data.findViewById<TextView>(R.id.textView).text="暂无数据"
        getWeekList()
    }

    private fun getWeekList(){
        NetTools.net(Urls().get_week_teacher_send_card,this,object :NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                Log.e("zj","performance_get_week response!!.data = "+bean!!.data)
                weekList=getBean(bean.data!!,10)

                // Start week defaults to the entry whose code is "1", otherwise the first one
                var index=0
                // Worked example: with codes ["5","1","2"] the loop stops at i=1, so the second
                // entry becomes the start week.
                for ((i,week) in weekList?.withIndex()!!){
                    if ("1"==week.code){
                        index=i
                        break
                    }
                }

                startWeekId=weekList!![index].id
                startWeekNo=weekList!![index].code
                tv_select2.text=weekList!![index].name

                // The default end week is read from the first entry's other1, other3 and other2
                // fields, not from its id, code and name.
                endWeekId=weekList!![0].other1
                endWeekNo=weekList!![0].other3
                tv_select3.text=weekList!![0].other2
                net_teacher_send_card()
            }
        })
    }

    private fun net_teacher_send_card(){
        // Nothing is sent until both week numbers are set, so a grade picked before the week list
        // loads triggers no request.
        if (""!=startWeekNo && ""!=endWeekNo){
            // The comparison is numeric: start "3" and end "2" show the warning toast and send
            // nothing, and the current list is left as it was.
            if (startWeekNo.toInt() > endWeekNo.toInt()){
                toast("起始周应小于终止周")
                return
            }
            val p= hashMapOf<String,String>(
                    "gradeId" to gradeId,
                    "startWeekId" to startWeekId,
                    "endWeekId" to endWeekId
            )
            NetTools.net(p,Urls().teacher_send_card,this,object :NetTools.MyCallBack{
                override fun getData(bean: BaseBean?) {
                    Log.e("zj","teacher_send_card = "+bean!!.data)
                    // Gson yields null when the response data is null or empty, and that case goes
                    // to the zero-count branch below.
                    beans= Gson().fromJson(bean.data, object:TypeToken<ArrayList<TeaQueryBean>>(){}.type)
                    if(beans==null){
                        // A count of zero shows the no-data placeholder image with its message.
                        setListToastView(0,"暂无数据",R.mipmap.ic_no_data)
                    }else{
                        setListToastView(beans!!.size,"暂无数据",R.mipmap.ic_no_data)
                        setData()
                    }
                }
            })
        }
    }

    private fun setData(){
        // A new adapter is built on every successful query, replacing the earlier one.
        adapter= TeacherCardQueryAdapter(this@TeacherCardQueryActivity, beans)
        expandableListView.setAdapter(adapter)
        // Returning true consumes group clicks, so groups cannot be collapsed by tapping them.
        expandableListView.setOnGroupClickListener { parent, v, groupPosition, id -> true }
        // Every group is expanded so all child rows show at once.
        for ( i in 0 until beans!!.size){
            expandableListView.expandGroup(i)
        }
    }

    /**
     * All three rows share one gridView and popup. Each tap swaps in a fresh adapter and item
     * listener, so only the latest row's listener is active. Each pick dismisses the popup and
     * re-runs the range-checked query.
     */
    override fun onClick(view: View) {
        when {
            view.id==ll_select1.id -> {
                selectAdapter= SelectAdapter(this@TeacherCardQueryActivity,gradeList)
                gridView!!.adapter=selectAdapter
                gridView!!.numColumns=1
                gridView!!.setOnItemClickListener { parent, view, position, id ->
                    tv_select1.text=gradeList!![position].name
                    gradeId=gradeList!![position].id
                    popupWindow!!.dismiss()
                    net_teacher_send_card()
                }
                showPopupWindow(view,view_shadow,tv_select1)
            }
            view.id == ll_select2.id -> {
                selectAdapter= SelectAdapter(this@TeacherCardQueryActivity,weekList)
                gridView!!.adapter=selectAdapter
                gridView!!.numColumns=1
                gridView!!.setOnItemClickListener { parent, view, position, id ->
                    tv_select2.text=weekList!![position].name
                    startWeekId=weekList!![position].id
                    startWeekNo=weekList!![position].code
                    popupWindow!!.dismiss()
                    net_teacher_send_card()
                }
                showPopupWindow(view,view_shadow,tv_select2)
            }
            view.id == ll_select3.id -> {
                selectAdapter= SelectAdapter(this@TeacherCardQueryActivity,weekList)
                gridView!!.adapter=selectAdapter
                gridView!!.numColumns=1
                gridView!!.setOnItemClickListener { parent, view, position, id ->
                    tv_select3.text=weekList!![position].name
                    endWeekId=weekList!![position].id
                    endWeekNo=weekList!![position].code
                    popupWindow!!.dismiss()
                    net_teacher_send_card()
                }
                showPopupWindow(view,view_shadow,tv_select3)
            }
        }
    }
}
