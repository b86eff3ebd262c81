/*
 * Lets a user view and submit a remark for one student under a chosen remark category. On creation
 * the student id is read from stored preferences and the category list is fetched. The first
 * category is preselected, which triggers a detail request whose TermRemarkBean fills the edit box
 * and the list. Picking another category from the popup repeats the detail request. Submitting
 * first waits on net_programIsCreatResult, then posts the content with typeId, studentId and
 * hsccId and reloads the detail. typeId, studentId and bean are shared state that these
 * asynchronous callbacks read and overwrite.
 */
package ralletor.com.mobile_middle3_android.activity.termremark.par

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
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

import org.jetbrains.anko.toast

/**
 * Description: <评语><br>
 */
class ParTermRemarkActivity : BaseActivity(), View.OnClickListener {

    /**
     * Empty until a category is chosen or preselected, yet it is sent with every detail and submit
     * request, so a submit before the categories load sends an empty typeId.
     */
    private var typeId = ""
    private var studentId = ""

    private var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_term_remark)
        setLeftBtn(true)
        // Kotlin's nullable string concatenation turns a missing extra into the text "null" rather
        // than throwing, and this same string is forwarded to the history screen.
        title = intent.getStringExtra("title") + ""
        setTextTitle(title)
        setRightBtn(true, "历史记录", object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@ParTermRemarkActivity, ParTermRemarkHisActivity::class.java).putExtra("title", title))
            }
        })
        // When the stored userType is "2" the id comes from the "id" preference, otherwise from
        // "stuId". The leading "" makes the result a non-null String whatever SPTools.get returns.
        studentId = "" + if ("2" == SPTools.get(this, "userType", "")) SPTools.get(this, "id", "") else SPTools.get(this, "stuId", "")
        initView()
    }

    private fun initView() {
        net_getType()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            //类别选择
            R.id.ll_select01 -> {
                // A fresh adapter over the current typeList is built on each open, so the rows
                // shown match the list that the item listener indexes by position.
                selectAdapter = SelectAdapter(this, typeList)
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.setOnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select).text = typeList!![position].name
                    // A tapped row supplies name and id, unlike the initial preselection, which
                    // reads other2 and other1. The !! throws if the chosen entry has no id.
                    typeId = typeList!![position].id!!
                    popupWindow!!.dismiss()
                    net_getDetail(typeId)
                }
                showPopupWindow(v, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select))

            }
            //提交
            R.id.submit_area -> {
                // net_commit runs only inside this callback, so the remark is posted only after
                // the net_programIsCreatResult request reports back through getData.
                net_programIsCreatResult("", object : NetTools.MyCallBack {
                    override fun getData(bean: BaseBean) {
                        net_commit()
                    }

                })

            }
        }
    }

    private var selectAdapter: SelectAdapter? = null
    private var typeList: ArrayList<SelectBean>? = null
    private var bean: TermRemarkBean? = null
    private var adapter: TermRemarkAdapter? = null
    //类别
    private fun net_getType() {
        NetTools.net(Urls().term_tremark_get_type_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "term_tremark_get_type_student = " + bean.data)
                // If the result is null or empty, nothing is preselected, typeId keeps its
                // previous value and no detail is requested.
                typeList = getBean(bean.data, 14)
                if (typeList != null && typeList!!.size > 0) {
                    findViewById<TextView>(R.id.tv_select).text = typeList!![0].other2
                    typeId = typeList!![0].other1!!
                    net_getDetail(typeId)
                }
            }
        })

    }

    //评语详情
    private fun net_getDetail(typeID: String) {
        val params = HashMap<String, String>()
        params.put("typeId", typeID)
        NetTools.net(params, Urls().term_tremark_get_detail, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "term_tremark_get_detail = " + bean.data)
                // The parsed bean replaces the previous one. setData dereferences it with !!, so
                // it is called only after the null check.
                this@ParTermRemarkActivity.bean = Gson().fromJson(bean.data, TermRemarkBean::class.java)
                if (this@ParTermRemarkActivity.bean != null) {
                    setData()
                }
            }
        })

    }

    private fun setData() {
        findViewById<EditText>(R.id.contentEdit).setText("" + bean!!.myContent)
        adapter = TermRemarkAdapter(this, bean!!.lists)
        findViewById<ListView>(R.id.listView).adapter = adapter
    }

    //提交
    private fun net_commit() {
        // Only an exactly empty string is rejected; text made only of spaces passes and is
        // submitted.
        if ("" == findViewById<EditText>(R.id.contentEdit).text.toString()) {
            toast("评语内容不能为空")
            return
        }
        var params = HashMap<String, String>()
        params.put("typeId", typeId)
        params.put("studentId", studentId)
        params.put("content", findViewById<EditText>(R.id.contentEdit).text.toString())
        // hsccId comes from the last loaded detail when present and is otherwise sent as an empty
        // string, so the key is always in the request.
        if (bean != null) {
            if (bean!!.hsccId != null) {
                params.put("hsccId", bean!!.hsccId)
            } else {
                params.put("hsccId", "")
            }
        } else {
            params.put("hsccId", "")
        }
        NetTools.net(params, Urls().term_tremark_submit, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "term_tremark_submit = " + bean.data)
                //刷新数据
                toast("" + bean.msg)
                // Reloading the detail for the same typeId refreshes the edit box and the list
                // from the server after each submit.
                net_getDetail(typeId)
            }
        })
    }
}
