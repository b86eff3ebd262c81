/*
 * Lets the user choose an evaluation category loaded from the server, enter goal text, and hand
 * the result back to the calling screen as a custom goal. initView fetches the categories into
 * list1 and preselects the first one. Tapping ll_select1 shows list1 in a popup grid, and picking
 * a row updates ecId and tv_select1. btn_ok runs save_plan, which checks the text, fills bean,
 * returns it with RESULT_OK and finishes. ecId and tv_select1 are shared by the fetch, the popup
 * and the save.
 */
package ralletor.com.mobile_middle3_android.activity.growthplan.stu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.FormulatePlansBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import kotlinx.android.synthetic.main.activity_add_new_plan2.*
import org.jetbrains.anko.toast
import org.json.JSONArray

class AddNewPlan2Activity : BaseActivity() {

    /**
     * Rebuilt on every tap of ll_select1 and backed by list1.
     */
    var selectAdapter : SelectAdapter?= null
    /**
     * Categories parsed from the server response. A row position in the popup is the index into
     * this list.
     */
    var list1 = ArrayList<SelectBean>()
    /**
     * Id of the selected category. It stays "" until the fetch returns at least one entry or the
     * user picks one.
     */
    var ecId = ""
    /**
     * Filled in save_plan and sent back as the "bean" extra, which the caller reads with
     * getSerializableExtra.
     */
    private val bean = FormulatePlansBean.GoalsBean()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_plan2)
        initView()
        onClick()
    }
    private fun initView() {
        setLeftBtn(true)
        // The caller passes its own title through, so both screens show the same heading.
        val title = intent.getStringExtra("title")
        setTextTitle(title)
        NetTools.net(Urls().growth_plan_evaluate_content,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                // The response data must be a JSON array of objects. optString gives "" for a
                // missing ecId or ecName.
                val array  = JSONArray(bean.data)
                val length = array.length()
                for (i in 0 until length){
                    val  bean = SelectBean()
                    bean.id = array.getJSONObject(i).optString("ecId")
                    bean.name = array.getJSONObject(i).optString("ecName")

                    list1.add(bean)
                }
                // Preselecting the first category means saving without opening the popup still
                // carries a category. With an empty array, tv_select1 and ecId are left unchanged.
                if (list1.size > 0){

                    tv_select1.text = list1[0].name
                    ecId=list1[0].id
                }
            }
        })
    }

    private fun onClick(){
        ll_select1.setOnClickListener {
            // The adapter is built at tap time, so it shows whatever list1 holds then, including
            // categories that arrived after onCreate.
            selectAdapter = SelectAdapter(this,list1)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            // position indexes list1 directly. For example, tapping the third row sets ecId to
            // list1[2].id.
            gridView!!.onItemClickListener = AdapterView.OnItemClickListener{parent,view,position,id ->
                tv_select1.text = list1[position].name
                ecId = list1[position].id
                this.popupWindow!!.dismiss()

            }
            showPopupWindow(ll_select1,view_shadow,tv_select1)
        }
        btn_ok.setOnClickListener {
            save_plan()
        }

    }
    private fun save_plan(){
        val content = et_content.text.toString()
        // Blank or whitespace-only text shows a toast and returns nothing to the caller.
        if (content.trim() == ""){
            toast("评价内容不能为空")
            return
        }
        // The untrimmed text is stored as the goal name.
        bean.goalName = et_content.text.toString()
        bean.ecId = ecId
        bean.ecName = tv_select1.text.toString()
        // With needed set to "1" and goalType set to "custom", the caller's save filter always
        // includes this goal.
        bean.needed = "1"
        bean.goalType = "custom"
        bean.goalTypeName="个人"
        val intent = Intent()
        intent.putExtra("bean",bean)
        // onActivityResult in the caller checks for RESULT_OK together with request code 0.
        setResult(Activity.RESULT_OK,intent)
        finish()
    }
    private fun net_growth_add_plan(){
        val content = et_content.text.toString()
        if (content.trim() == ""){
            toast("评价内容不能为空")
            return
        }
        val map = HashMap<String,String>()
        map["evaluateId"] = ecId
        map["content"] = et_content.text.toString()
        NetTools.net(map,Urls().growth_plan_add_plan,this,object : NetTools.MyCallBack{
            override fun getData(bean: BaseBean) {
                toast(bean.msg!!)
                finish()
            }
        })
    }
}
