/*
 * Shows past remarks for the student, filtered first by term and then by category. Loading is a
 * chain of callbacks. The term list arrives and its first entry is preselected. The categories for
 * that student and term are then fetched, and their first entry triggers the remark list request.
 * Choosing a term from the popup restarts the chain from the category step, while choosing a
 * category only refetches the list, so termId must already be set when either request goes out.
 * termId, typeId and bean carry the current selection and result between these asynchronous steps.
 */
package ralletor.com.mobile_middle3_android.activity.termremark.par

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.TermRemarkAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.TermRemarkBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

/**
 * Description: <历史评语><br>
 */
class ParTermRemarkHisActivity : BaseActivity(), View.OnClickListener {

    /**
     * termId, typeId and studentId are the keys of the history requests. termId and typeId start
     * empty and are replaced by the preselection or a popup choice.
     */
    private var termId = ""
    private var typeId = ""
    private var studentId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_term_remark_his)
        setLeftBtn(true)
        setTextTitle(intent.getStringExtra("title"))
        // Same rule as the remark screen: userType "2" reads the "id" preference, anything else
        // reads "stuId", and the leading "" guarantees a non-null String.
        studentId = "" + if ("2" == SPTools.get(this, "userType", "")) SPTools.get(this, "id", "") else SPTools.get(this, "stuId", "")
        initView()
    }

    private fun initView() {
        //获取历史记录学期
        net_getTerm()

    }

    override fun onClick(v: View) {
        when (v.id) {
            //获取历史记录学期
            R.id.ll_select1 -> {
                // termList is null until the term request succeeds, and the item listener indexes
                // it with !!, so the rows and positions come from the same list.
                selectAdapter = SelectAdapter(this, termList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.setOnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select1).text = termList!![position].name
                    // Changing the term refetches categories, which resets typeId to the new first
                    // category, or to empty, before the list is reloaded.
                    termId = termList!![position].id!!
                    popupWindow!!.dismiss()
                    net_getType()
                }
                showPopupWindow(v, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))

            }
            //类别选择
            R.id.ll_select2 -> {
                selectAdapter = SelectAdapter(this, typeList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.setOnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select2).text = typeList!![position].name
                    // Only the list is reloaded here, pairing the new typeId with the termId
                    // already selected.
                    typeId = typeList!![position].id!!
                    popupWindow!!.dismiss()
                    net_getContent()
                }
                showPopupWindow(v, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select2))

            }
        }
    }

    private var selectAdapter: SelectAdapter? = null
    private var termList: ArrayList<SelectBean>? = null
    private var typeList: ArrayList<SelectBean>? = null
    private var bean: TermRemarkBean? = null
    private var adapter: TermRemarkAdapter? = null

    private fun net_getTerm() {
        NetTools.net(Urls().term_tremark_get_term_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "term_tremark_get_term_student = " + bean.data)
                // If no terms come back, termId stays empty and no category request is made,
                // leaving both selectors unset.
                termList = getBean(bean.data, 2)
                if (termList != null && termList!!.size > 0) {
                    // Preselection shows other2 and stores other1, while popup choices use name
                    // and id.
                    findViewById<TextView>(R.id.tv_select1).text = termList!![0].other2
                    termId = termList!![0].other1!!
                    net_getType()
                }
            }
        })
    }

    //第二个类型
    private fun net_getType() {
        val params = HashMap<String, String>()
        params.put("studentId", studentId)
        params.put("termId", termId)
        NetTools.net(params, Urls().term_send_word_history_type_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "term_send_word_history_type_student = " + bean.data)
                typeList = getBean(bean.data, 14)
                // If the term has no types, the type is cleared and the remark list shows no data.
                if (typeList != null && typeList!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select2).text = typeList!![0].other2
                    typeId = typeList!![0].other1!!
                    //查看具体的某一条评语列表
                    net_getContent()
                } else {
                    findViewById<TextView>(R.id.tv_select2).text = ""
                    typeId = ""
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }
            }
        })
    }

    //评语列表
    private fun net_getContent() {
        var params = HashMap<String, String>()
        params.put("studentId", studentId)
        params.put("termId", termId)
        params.put("typeId", typeId)
        NetTools.net(params, Urls().term_send_word_history_content, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "term_send_word_history_content = " + bean.data)
                // The parsed result replaces bean even when it turns out to be empty, but setData
                // runs only when lists has rows.
                this@ParTermRemarkHisActivity.bean = Gson().fromJson(bean.data, TermRemarkBean::class.java)
                if (this@ParTermRemarkHisActivity.bean != null) {
                    if (this@ParTermRemarkHisActivity.bean!!.lists != null && this@ParTermRemarkHisActivity.bean!!.lists.size != 0) {
                        // The row count goes to setListToastView here, the same call that receives
                        // 0 on the empty paths.
                        setListToastView(this@ParTermRemarkHisActivity.bean!!.lists.size, "暂无数据", R.mipmap.ic_no_data)
                        setData()
                        return
                    }
                }
                // Reached when bean or its lists is null or empty. setData is skipped, so the
                // ListView keeps whatever adapter an earlier request attached.
                setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
            }
        })
    }

    private fun setData() {
        // bean!! holds because setData is called only after the non-null, non-empty check in
        // net_getContent.
        adapter = TermRemarkAdapter(this, bean!!.lists)
        findViewById<ListView>(R.id.listView).adapter = adapter
    }
}
