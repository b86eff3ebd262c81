/*
 * Loads the current democratic evaluation for the signed-in user and lets them score it. The
 * request and the later submission both choose dqType "self" when the saved userType is "2" and
 * "parent" otherwise. The parsed DemocracyEvaluation is kept in one field that the adapter also
 * receives, so score edits, the full-score button and the submitted JSON all work on that same
 * object. Groups (ecs) stay expanded and cannot be collapsed by tapping them. The right button
 * opens the history screen with the same title.
 */
package ralletor.com.mobile_middle3_android.activity.democracyevaluation.par

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.google.gson.Gson
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.DemocracyEvaluationDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.DemocracyEvaluation
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls
import org.jetbrains.anko.toast

class ParDemocracyEvaActivity : BaseActivity(),View.OnClickListener {
    private var bean: DemocracyEvaluation?=null
    private var title=""
    private var adapter: DemocracyEvaluationDetailAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_democracy_eva)
        setLeftBtn(true)
        // Prefixing "" turns a missing title extra into the text "null" instead of a null title.
        title=""+intent.getStringExtra("title")
        setTextTitle(title)
        setRightBtn(true,"历史记录",object: View.OnClickListener{
            override // 监听右边按钮
            fun onClick(view: View) {
                var intent=Intent(this@ParDemocracyEvaActivity,ParDemocracyEvaHistoryActivity::class.java)
                intent.putExtra("title",title)
                startActivity(intent)
            }
        })
        initView()
    }
    private fun initView() {
        net_democratic_get_evaluate_student()
    }

    private fun net_democratic_get_evaluate_student() {
        var map=HashMap<String,String>()
        // Only an exact stored value of "2" selects "self"; an absent value falls back to "" and
        // therefore "parent".
        if ("2"== SPTools.get(this, "userType", "")){
            map.put("dqType","self")
        }else{
            map.put("dqType","parent")
        }
        NetTools.net(map, Urls().democratic_get_evaluate_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj","democratic_get_evaluate_student = ${bean.data}")
                // The callback's own parameter is also named bean, so the activity field has to be
                // qualified here.
                this@ParDemocracyEvaActivity.bean=Gson().fromJson(bean.data, DemocracyEvaluation::class.java)
                if (this@ParDemocracyEvaActivity.bean==null){
                    setListToastView(0,"当前不存在民主评价活动",R.mipmap.ic_no_data)
                }else{
                    // A missing bean and a bean with null ecs both show the same no-activity
                    // message and skip setData.
                    if (this@ParDemocracyEvaActivity.bean!!.ecs==null){
                        setListToastView(0,"当前不存在民主评价活动",R.mipmap.ic_no_data)
                    }else{
                        setListToastView(this@ParDemocracyEvaActivity.bean!!.ecs.size,"当前不存在民主评价活动",R.mipmap.ic_no_data)
                        setData()
                    }
                }
            }
        })
    }
    private fun setData() {
        val describesByGroup = ArrayList<ArrayList<String>>()
        // For each group, flag is set to "1" as soon as any quota has a non-empty dqDescribe.
        // Blank or null dsScore values are replaced with "0". For example, a group with quotas
        // described as [null, "x"] and scores [null, "5"] ends with flag "1" and scores ["0",
        // "5"].
        for (i in 0 until bean!!.ecs.size){
            var describes=ArrayList<String>()
            for (j in 0 until bean!!.ecs[i].quotas.size){
                var dqDescribe=bean!!.ecs[i].quotas[j].dqDescribe
                if (dqDescribe!=null&&""!=dqDescribe){
                    //dqDescribe不为空时才将flag设置为”1“
                    bean!!.ecs[i].flag="1"
                }
                var dsScore=bean!!.ecs[i].quotas[j].dsScore
                if (dsScore==null||""==dsScore){
                    bean!!.ecs[i].quotas[j].dsScore="0"
                }
                describes.add(dqDescribe)
            }
            describesByGroup.add(describes)
        }
        // The name line is written only for a non-empty actName; otherwise the layout's text is
        // left as is.
        if (bean!!.actName!=null){
            if (""!=bean!!.actName){
                findViewById<TextView>(R.id.tv_name).setText("活动名称："+bean!!.actName)
            }
        }
        // The date line needs both startDate and endDate to be non-empty.
        if (bean!!.startDate!=null){
            if (""!=bean!!.startDate){
                if (bean!!.endDate!=null){
                    if (""!=bean!!.endDate){
                        findViewById<TextView>(R.id.tv_date).setText("活动时间："+bean!!.startDate+"至"+bean!!.endDate)
                    }
                }
            }
        }
        adapter=
                DemocracyEvaluationDetailAdapter(this,findViewById<ExpandableListView>(R.id.expandableListView_democracy_eva), bean!!.ecs)
        findViewById<ExpandableListView>(R.id.expandableListView_democracy_eva).setAdapter(adapter)
        // Every group is expanded once the adapter is attached.
        for (i in 0 until bean!!.ecs.size){
            findViewById<ExpandableListView>(R.id.expandableListView_democracy_eva).expandGroup(i)
        }
        // Returning true consumes each group-header click, so the user cannot collapse a group.
        findViewById<ExpandableListView>(R.id.expandableListView_democracy_eva).setOnGroupClickListener(
                ExpandableListView.OnGroupClickListener({ _, _, _, _ -> true }))

        // The adapter reports group and child positions, which are looked up in the same bean to
        // find the quota whose description is shown.
        adapter!!.setOnShow( object: DemocracyEvaluationDetailAdapter.OnShowClick{
            override fun setOnShow(groupPosition: Int, childPosition: Int) {
                contentsDialog(bean!!.ecs[groupPosition].quotas[childPosition])
            }
        })
    }
    /**
     * The parameter shadows the field named bean. The dialog shows only this quota's dqDescribe
     * under a fixed title.
     */
    private fun contentsDialog(bean: DemocracyEvaluation.EcsBean.QuotaBean) {
        var builder=CustomDialog.Builder(this@ParDemocracyEvaActivity)
        builder.setIsCenterGone("gone")
        builder.setCancel(true)
        builder.setMessage(bean.dqDescribe)
        builder.setTitle("关键表现")
        builder.create().show()
    }
    /**
     * Each branch matches view.id against the id of a view found in the current layout.
     */
    override fun onClick(view: View) {
        when(view.id){
        //满分
            findViewById<TextView>(R.id.tv_fullscore).id->{
                for (i in 0 until bean!!.ecs.size){
                    for (j in 0 until bean!!.ecs[i].quotas.size){
                        // Every quota's dsScore is overwritten with its maxScore string; for
                        // example, maxScore "10" becomes dsScore "10".
                        bean!!.ecs[i].quotas[j].dsScore=bean!!.ecs[i].quotas[j].maxScore
                    }
                }
                adapter!!.notifyDataSetChanged()
                // Each group is collapsed and expanded again after the change notice, which leaves
                // all groups open just as on load.
                for (i in 0 until bean!!.ecs.size){
                    findViewById<ExpandableListView>(R.id.expandableListView_democracy_eva).collapseGroup(i)
                    findViewById<ExpandableListView>(R.id.expandableListView_democracy_eva).expandGroup(i)
                }
            }
        //提交
            findViewById<TextView>(R.id.tv_submit).id->{
                // net_self_commit runs only from inside the callback passed to
                // net_programIsCreatResult, so the commit always follows that call.
                net_programIsCreatResult("",object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        net_self_commit()
                    }
                })
            }
        }
    }
    private fun net_self_commit() {
        // dqType is set on the bean with the same userType rule used when loading, so the
        // serialized JSON carries it along with every edited dsScore.
        if ("2"== SPTools.get(this, "userType", "")) {
            bean!!.dqType="self"
        }else{
            bean!!.dqType="parent"
        }
        var json=Gson().toJson(bean)
        Log.e("zj","json = $json")
        NetTools.net(json, Urls().democratic_edu_stu, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                // The server message is shown as returned, with a null msg appearing as "null".
                toast(""+bean.msg)
            }
        })
    }
}
