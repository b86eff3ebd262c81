/*
 * Shows the student's plan goals from the server, merged with custom goals added on this screen,
 * and lets the user toggle optional school goals, delete goals and save the selection.
 * net_growth_formulate_plans refills list from the response plus cList, then calls setData.
 * setData creates the adapter once and afterwards only refreshes it, so list must remain the same
 * object. The right title button opens AddNewPlan2Activity; the goal it returns is added to cList
 * and the plans are reloaded. btn_ok filters list into sendList and posts it together with planId.
 */
package ralletor.com.mobile_middle3_android.activity.growthplan.stu

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.google.gson.Gson
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.AddNewPlanAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.FormulatePlansBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import kotlinx.android.synthetic.main.activity_add_new_plan.*
import org.jetbrains.anko.toast

class AddNewPlanActivity : BaseActivity() {
    /**
     * Created on the first setData call and bound to list. Later calls only notify it.
     */
    var adapter : AddNewPlanAdapter?= null
    /**
     * Custom goals returned by AddNewPlan2Activity. They survive reloads and are appended after
     * the server goals each time.
     */
    val cList = ArrayList<FormulatePlansBean.GoalsBean>()
    /**
     * Row positions from listView and from the adapter's delete callback both index into this
     * list.
     */
    var list = ArrayList<FormulatePlansBean.GoalsBean>()
    /**
     * Goals to send in the save request, rebuilt on each press of btn_ok.
     */
    private val sendList = ArrayList<FormulatePlansBean.GoalsBean>()
    /**
     * Taken from each plans response and sent with the save request.
     */
    private var planId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_plan)
        initView()
    }
    private fun initView() {
        setLeftBtn(true)
        val title = intent.getStringExtra("title")
        setTextTitle(title)
        setRightBtn(true,"新增计划",View.OnClickListener {
            val intent = Intent(this@AddNewPlanActivity,AddNewPlan2Activity::class.java)
            val title = this@AddNewPlanActivity.intent.getStringExtra("title")
            intent.putExtra("title",title)
            // Request code 0 is the code onActivityResult matches on.
            startActivityForResult(intent,0)
        })
        btn_ok.setOnClickListener {
            net_growth_save_plans()
        }
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (list[position].needed == "0" && list[position].canDelete != "0" && list[position].goalType == "school"){
                if (list[position].select == "1"){
                    list[position].select = "0"
                }else{
                    list[position].select = "1"
                }
                adapter!!.notifyDataSetChanged()
            }
        }
        net_growth_formulate_plans()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK){
            // Reloading afterwards rebuilds list, so the new goal appears at its end.
            val bean = data!!.getSerializableExtra("bean") as FormulatePlansBean.GoalsBean
            cList.add(bean)
            net_growth_formulate_plans()
        }
    }

    private fun setData(){

        if (adapter == null) {
            adapter = AddNewPlanAdapter(list, this,object : AddNewPlanAdapter.OnDeleteClick {
                override fun setOnDelete(position: Int) {
                    val builder = CustomDialog.Builder(this@AddNewPlanActivity)
                    builder.setCancel(true)
                    builder.setMessage("是否确认删除?")
                    builder.setTitle("提示")
                    // The positive button only dismisses the dialog. The deletion runs from the
                    // negative button.
                    builder.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, i ->
                        dialog.dismiss()
                    }, R.drawable.background_btn)
                    builder.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, i ->
                        dialog.dismiss()
                        // Goals with a non-empty planGoalId are deleted on the server and the list
                        // is then reloaded. Local custom goals are removed from both lists; list
                        // holds the same objects as cList, so cList.remove finds the entry.
                        if (null!=list[position].planGoalId && list[position].planGoalId != "") {
                            net_growth_plan_delete_plan(list[position].planGoalId)
                        } else{
                            cList.remove(list[position])
                            list.removeAt(position)
                            adapter!!.notifyDataSetChanged()
                        }
                    }, R.drawable.background_btn)
                    builder.create().show()
                }
            })
            listView.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }
    private fun net_growth_formulate_plans(){
        NetTools.net(Urls().growth_plan_formulate_plans,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                Log.e("zj","growth_plan_formulate_plans = " + bean.data)
                // The response data is parsed into FormulatePlansBean, which supplies planId and
                // goals.
                val bean = Gson().fromJson(bean.data,FormulatePlansBean::class.java)
                planId = bean.getPlanId()
                val schoolList = ArrayList<FormulatePlansBean.GoalsBean>()
                val selfList =  ArrayList<FormulatePlansBean.GoalsBean>()
                // list is cleared in place rather than replaced, because the adapter keeps its
                // reference to it.
                list.clear()

                // The list order is school goals, then the other server goals, then local custom
                // goals. When goals is null, only the local custom goals are shown.
                if (bean.goals != null){
                    val size = bean.goals.size
                    for (i in 0 until size){
                        if ("school" == bean.goals[i].goalType){
                            schoolList.add(bean.goals[i])
                        }else{
                            selfList.add(bean.goals[i])
                        }
                    }
                    list.addAll(schoolList)
                    list.addAll(selfList)
                }
                list.addAll(cList)
                setData()
            }
        })
    }
    private fun net_growth_save_plans(){
        sendList.clear()
        for (i in 0 until list.size){

            // A goal is sent if it is toggled on, required, a fixed school goal (canDelete "0"),
            // or custom. For example, a school goal with needed "0", canDelete "1" and select "0"
            // is left out.
            if (list[i].select == "1" || list[i].needed == "1" || ("school" == list[i].goalType && list[i].canDelete == "0") || "custom" == list[i].goalType){
                sendList.add(list[i])
            }
        }
        val gson = Gson()
        // The request body has the form {"planId":"…","items":[…]}, where items is Gson's
        // serialization of sendList.
        val json = "{\"planId\":" +"\""+ planId + "\"" +",\"items\":" + gson.toJson(sendList) + "}"
        NetTools.net(json,Urls().growth_plan_save_plans,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                toast(bean.msg!!)
                finish()
            }
        })

    }
    /**
     * Called from the delete dialog. On response it shows the server message and reloads the
     * plans, so list matches the server again.
     */
    fun net_growth_plan_delete_plan(planGoalId : String){
        val map = HashMap<String,String>()
        map["planGoalId"] = planGoalId
        NetTools.net(map,Urls().growth_plan_delete_plan,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                toast(bean.msg!!)
                net_growth_formulate_plans()
            }
        })
    }
}
