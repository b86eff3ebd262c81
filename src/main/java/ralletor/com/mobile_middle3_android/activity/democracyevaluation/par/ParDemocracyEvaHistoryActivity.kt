/*
 * Shows a parent's history of democratic evaluation results, filtered by term, activity and
 * evaluation type. Loading starts with the term list; the first term's id then drives two parallel
 * requests, one for activities and one for evaluation types. Each of those replies stores the
 * first entry's id and calls net_student_evaluate, which only queries once both ids are non-empty.
 * The result fills the date label and a ListView. Tapping a filter row opens the inherited popup
 * grid to switch values and reload.
 */
package ralletor.com.mobile_middle3_android.activity.democracyevaluation.par

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.StuDemocracyEvaHistoryAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.EvalBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

/**
 * Implements OnClickListener so the filter rows can dispatch taps to onClick.
 */
class ParDemocracyEvaHistoryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Ids of the current filter choices. They are sent as request parameters, and an empty string
     * means "not chosen yet".
     */
    private var termId = ""
    private var activityId = ""
    private var evalTypeId = ""
    private lateinit var selectAdapter:SelectAdapter
    private var list1: ArrayList<SelectBean>?=null
    private var list2: ArrayList<SelectBean>?=null
    private var list3: ArrayList<SelectBean>?=null
    private var bean: EvalBean? = null
    private var democracyEvaHistoryAdapter : StuDemocracyEvaHistoryAdapter?=null
    /**
     * Header row for the result list. It is kept so it is added to the ListView only once.
     */
    var header: View ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_democracy_eva_history)
        setLeftBtn(true)
        setTextTitle(""+intent.getStringExtra("title"))
        initView()
    }

    /**
     * Asks for the term list and defaults to its first entry. Its label comes from other2 and its
     * id from other1. Nothing further loads if the list is empty.
     */
    private fun initView() {
        net_comment_get_Term("democratic_term","",object: NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                list1 = getBean(bean!!.data,2)
                if(list1 != null && list1!!.size>0){
                    findViewById<TextView>(R.id.tv_select1).text = list1!![0].other2
                    termId = list1!![0].other1
                    // These two requests run in parallel, and either reply may arrive first. This
                    // is why net_student_evaluate checks both ids itself.
                    net_activitys()
                    net_eval_type()

                }
            }
        })


    }

    /**
     * Loads the activities for the current termId and defaults to the first one.
     */
    private fun net_activitys() {
        // Clearing the id first means a new term is never queried with an activity left over from
        // the previous term.
        activityId = ""
        var map = HashMap<String,String>()
        map["termId"] = termId
        NetTools.net(map,Urls().democratic_get_activity_student,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                Log.e("zj","net_activitys = "+bean!!.data)
                // activityId stays empty until this reply names one. An empty or missing result
                // clears its label and date, and the no-data view covers the previous rows.
                list2 = getBean(bean.data,13)
                if(list2 != null && list2!!.size>0){
                    findViewById<TextView>(R.id.tv_select3).text = list2!![0].other2
                    activityId = list2!![0].other1
                    net_student_evaluate()


                } else {
                    findViewById<TextView>(R.id.tv_select3).text = ""
                    findViewById<TextView>(R.id.tv_date).text = "活动日期:"
                    setListToastView(0, "暂无数据",R.mipmap.ic_no_data)
                }
            }
        })
    }

    /**
     * Loads the evaluation types, which do not depend on the term, and defaults to the first one.
     * evalTypeId is not cleared here, so when the term changes the old type can pair with the new
     * activity.
     */
    private fun net_eval_type() {
        NetTools.net(Urls().democratic_get_eval_type,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                Log.e("zj","democratic_get_eval_type = "+bean!!.data)
                list3 = getBean(bean.data,15)
                if(list3 != null && list3!!.size>0){
                    findViewById<TextView>(R.id.tv_select4).text = list3!![0].other2
                    evalTypeId = list3!![0].other1
                    net_student_evaluate()
                }
            }
        })
    }

    /**
     * Sends the three filter ids and renders the reply. Both the activity and type replies call
     * this. When both ids are already set, it can therefore run once after each reply.
     */
    private fun net_student_evaluate() {
        var map = HashMap<String,String>()

        // Both the activity and the evaluation type must be known before querying
        if (activityId==""){
            return
        }
        if (evalTypeId==""){
            return
        }


        map["termId"] = termId
        map["activityId"] = activityId
        map["dqType"] = evalTypeId
        NetTools.net(map,Urls().democratic_get_student_evaluate,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean?) {
                Log.e("zj","democratic_get_student_evaluate = "+bean!!.data)
                // The reply is parsed as JSON. A null parse result or a null evaluateLists shows
                // the no-data view without touching the list.
                this@ParDemocracyEvaHistoryActivity.bean = Gson().fromJson(bean.data, EvalBean::class.java )
                if(this@ParDemocracyEvaHistoryActivity.bean==null){
                    setListToastView(0, "暂无数据",R.mipmap.ic_no_data)
                }else {
                    if(this@ParDemocracyEvaHistoryActivity.bean!!.evaluateLists==null){
                        setListToastView(0, "暂无数据",R.mipmap.ic_no_data)
                        return
                    }
                    // notEnterData is assigned after noEval, so when both are non-empty
                    // notEnterData wins.
                    var toast = ""
                    if(""!=this@ParDemocracyEvaHistoryActivity.bean!!.noEval&& this@ParDemocracyEvaHistoryActivity.bean!!.noEval!=null){
                        toast = this@ParDemocracyEvaHistoryActivity.bean!!.noEval
                    }
                    if(""!=this@ParDemocracyEvaHistoryActivity.bean!!.notEnterData&& this@ParDemocracyEvaHistoryActivity.bean!!.notEnterData!=null){
                        toast = this@ParDemocracyEvaHistoryActivity.bean!!.notEnterData
                    }
                    // Passes the row count along with the chosen message before the list itself is
                    // rebuilt.
                    setListToastView(this@ParDemocracyEvaHistoryActivity.bean!!.evaluateLists.size, toast,R.mipmap.ic_no_data)
                    setData()
                }

            }
        })
    }

    /**
     * Fills the date label and rebinds the list from the stored EvalBean. It is called only after
     * the bean and its evaluateLists are known to be non-null.
     */
    private fun setData() {

        // The range is shown only when both dates are non-empty. For example, start "2020-09-01"
        // and end "2021-01-15" give "活动日期:2020-09-01至2021-01-15". Otherwise only the prefix is
        // shown.
        if(""!=this.bean!!.startDate && ""!=this.bean!!.endDate&&this.bean!!.startDate!=null&&this.bean!!.endDate!=null){
            findViewById<TextView>(R.id.tv_date).text = "活动日期:"+this.bean!!.startDate+"至"+this.bean!!.endDate
        }else {
            findViewById<TextView>(R.id.tv_date).text = "活动日期:"
        }
        // Every call to addHeaderView adds another row. Inflating once and guarding on null
        // prevents duplicate headers when the filters change.
        if(header==null){
            header = layoutInflater.inflate(R.layout.layout_eva_his_header,findViewById<ListView>(R.id.listView),false)
            findViewById<ListView>(R.id.listView).addHeaderView(header)
        }
        // A new adapter replaces the old one each time, so no stale rows remain from the earlier
        // query.
        democracyEvaHistoryAdapter = StuDemocracyEvaHistoryAdapter(this.bean!!.evaluateLists,this)
        findViewById<ListView>(R.id.listView).adapter = democracyEvaHistoryAdapter
    }


    /**
     * All three filter rows share one popup grid. Each tap rebinds that grid's adapter and item
     * listener to the matching list before showing it.
     */
    override fun onClick(view: View?) {
        if (view!!.id==findViewById<LinearLayout>(R.id.ll_select1).id){
            selectAdapter = SelectAdapter(this,list1)
            getGridView()!!.adapter = selectAdapter
            getGridView()!!.numColumns = 1
            getGridView()!!.setOnItemClickListener(object : AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select1).text = list1!![position].name
                    // Popup items use name and id, while the defaults set from the requests use
                    // other2 and other1.
                    termId = list1!![position].id

                    getPopupWindow()!!.dismiss()

                    // A new term reloads both activities and types. net_activitys clears
                    // activityId, so no evaluation is queried until the new activity reply
                    // arrives.
                    net_activitys()
                    net_eval_type()
                }

            })
            showPopupWindow(view,findViewById(R.id.view_shadow),findViewById<TextView>(R.id.tv_select1))
        }
        else if (view.id==findViewById<LinearLayout>(R.id.ll_select3).id){
            selectAdapter = SelectAdapter(this,list2)
            getGridView()!!.adapter = selectAdapter
            getGridView()!!.numColumns = 1
            getGridView()!!.setOnItemClickListener(object : AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select3).text = list2!![position].name
                    activityId = list2!![position].id

                    getPopupWindow()!!.dismiss()

                    // Changing the activity keeps the term and type and reloads only the results.
                    net_student_evaluate()
                }

            })
            showPopupWindow(view,findViewById(R.id.view_shadow2),findViewById<TextView>(R.id.tv_select3))
        }
        else if (view.id==findViewById<LinearLayout>(R.id.ll_select4).id){
            selectAdapter = SelectAdapter(this,list3)
            getGridView()!!.adapter = selectAdapter
            getGridView()!!.numColumns = 1
            getGridView()!!.setOnItemClickListener(object : AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    findViewById<TextView>(R.id.tv_select4).text = list3!![position].name
                    evalTypeId = list3!![position].id

                    getPopupWindow()!!.dismiss()

                    // Changing the evaluation type reloads only the results, with the current term
                    // and activity.
                    net_student_evaluate()
                }

            })
            showPopupWindow(view,findViewById(R.id.view_shadow2),findViewById<TextView>(R.id.tv_select4))
        }

    }
}
