/*
 * Lets a teacher pick one dictionary entry from a server-loaded list and hands it back through a
 * static callback. A launcher method stores the callback and starts the screen with extras.
 * initView reads the type extra and picks a load path. Type 3 loads entries in one request by
 * gradeId. Types 1 and 2 first load a content list, take its first row's id as ecId, then load the
 * entries for that ecId. Every path ends in setData, which binds the list and, on a tap, passes
 * the row to the callback and finishes.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.app.Activity
import android.content.Intent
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
import ralletor.com.mobile_middle3_android.adapter.SelectDictionaryAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.SelectDictionaryBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

/**
 * 老师端选择各种字典
 */

class SelectDictionaryActivity : BaseActivity(), View.OnClickListener {
    /**
     * Held statically so the launcher's callback reaches the new instance. Set by selectDictionary
     * or selectDictionaryByScoreType just before launch, read when an item is tapped, and dropped when the
     * screen closes.
     */
    companion object {
        /**
         * Nullable, but the list's tap handler dereferences it with !!, so a launcher must set it
         * before the list can be tapped.
         */
        var callBack: SelectDictionaryCallBack? = null
    }

    /**
     * Rows of the visible list, replaced by each entry response and indexed by list position when
     * a row is tapped.
     */
    private var beans: ArrayList<SelectDictionaryBean>? = null
    /**
     * Content options for types 1 and 2. Its first row seeds ecId and label, and it backs the
     * ll_select1 popup.
     */
    private var contentList: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null
    private var gradeId = ""
    private var classId = ""
    /**
     * Compared with "1", "2" and "3" in initView, setData and onClick. Any other value starts no
     * request, so the list is never bound.
     */
    private var type = ""//type:1 评分指标，2 备注信息，3 评价内容

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_dictionary)
        initView()
    }

    override fun onDestroy() {
        // Cleared only when the screen is really closing, not on a destroy for recreation, so a
        // recreated instance can still deliver and a closed one stops holding the caller's
        // callback.
        if (isFinishing) callBack = null
        super.onDestroy()
    }

    /**
     * 扣分，加分选择内容
     * @param type type:1 评分指标，2 备注信息，3 评价内容
     */
    fun selectDictionary(
        activity: Activity,
        title: String,
        gradeId: String,
        classId: String,
        type: String,
        callBack: SelectDictionaryCallBack
    ) {
        // Stored before startActivity so the callback is in place by the time the new instance's
        // list can be tapped.
        Companion.callBack = callBack
        activity.startActivity(
            Intent(activity, SelectDictionaryActivity::class.java)
                .putExtra("title", title)
                .putExtra("gradeId", gradeId)
                .putExtra("classId", classId)
                .putExtra("type", type)
        )
    }

    /**
     * 按积分类型和原因代码选择内容
     */
    fun selectDictionaryByScoreType(
        activity: Activity,
        title: String,
        scoreType: String,
        reasonCode: String,
        type: String,
        callBack: SelectDictionaryCallBack
    ) {
        Companion.callBack = callBack
        activity.startActivity(
            Intent(activity, SelectDictionaryActivity::class.java)
                .putExtra("title", title)
                .putExtra("scoreType", scoreType)
                .putExtra("reasonCode", reasonCode)
                .putExtra("type", type)
        )
    }


    private fun initView() {
        setLeftBtn(true)
        setTextTitle(intent.getStringExtra("title"))
        type = intent.getStringExtra("type")
        // Initial label. Types 1 and 2 later overwrite it with the chosen content's name.
        findViewById<TextView>(R.id.tv_select1).text = "选择${intent.getStringExtra("title")}"
        // Types 1 and 2 show the second selector row and run a two-stage load. Type 3 hides it and
        // loads entries directly.
        if (type == "1") {
            findViewById<LinearLayout>(R.id.ll_select02).visibility = View.VISIBLE
            gradeId = intent.getStringExtra("gradeId") ?: ""
            classId = intent.getStringExtra("classId") ?: ""
            performance_evaluate_content_target()
        } else if (type == "2") {
            findViewById<LinearLayout>(R.id.ll_select02).visibility = View.VISIBLE
            gradeId = intent.getStringExtra("gradeId") ?: ""
            classId = intent.getStringExtra("classId") ?: ""
            performance_evaluate_content_remark()
        } else if (type == "3") {
            findViewById<LinearLayout>(R.id.ll_select02).visibility = View.GONE
            gradeId = intent.getStringExtra("gradeId") ?: ""
            classId = intent.getStringExtra("classId") ?: ""
            performance_evaluate_content()
        }
    }

    /**
     * 获取积分评价标准的评价项目列表接口
     */
    private fun performance_evaluate_content() {
        val map = HashMap<String, String>()
        map["gradeId"] = gradeId
        // Only gradeId is sent, and the response data is parsed straight into beans with no
        // content stage.
        NetTools.net(map, Urls().performance_evaluate_content, this,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    Log.e("zj", "performance_evaluate_content = ${bean.data}")
                    beans = Gson().fromJson(bean.data, SelectDictionaryContentTypeToken().type)
                    setData()
                }
            }
        )
    }

    /**
     * 获取评价内容列表，默认选中第一项并加载其评分指标
     */
    private fun performance_evaluate_content_target() {
        val map = HashMap<String, String>()
        map["gradeId"] = gradeId
        map["classId"] = classId
        NetTools.net(map, Urls().performance_evaluate_content_target, this,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    contentList = getBean(bean.data, 8)
                    // A null or empty content list stops here: no entries are requested, setData
                    // never runs and the list stays unbound. With rows [A(id "5"), B(id "7")], the
                    // label shows A's name, ecId becomes "5" and the indicators for "5" are
                    // loaded.
                    if (contentList != null && contentList!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select1).text = contentList!![0].name
                        ecId = contentList!![0].id
                        Log.e("zj", "ecId = $ecId")
                        performance_evaluate_target_lists()
                    }
                }
            }
        )
    }

    /**
     * Id of the currently chosen content. It is set from the first content row or a popup pick and
     * is the sole parameter of both second-stage requests.
     */
    private var ecId = ""
    /**
     * 获取某评价内容的评分指标列表
     */
    private fun performance_evaluate_target_lists() {
        val map = HashMap<String, String>()
        map["ecId"] = ecId
        NetTools.net(map, Urls().performance_evaluate_target_lists, this,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    // Replaces any earlier entries, so switching content shows only the new ecId's
                    // indicators.
                    beans = Gson().fromJson(bean.data, SelectDictionaryTargetListsTypeToken().type)
                    setData()
                }
            }
        )
    }

    /**
     * 获取评价内容列表，默认选中第一项并加载其备注信息
     */
    private fun performance_evaluate_content_remark() {
        val map = HashMap<String, String>()
        map["gradeId"] = gradeId
        map["classId"] = classId
        NetTools.net(map, Urls().performance_evaluate_content_remark, this,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    Log.e("zj", "performance_evaluate_content_remark = ${bean.data}")
                    contentList = getBean(bean.data, 8)
                    // Same defaulting as the target path, but the second stage loads remarks for
                    // the first content row.
                    if (contentList != null && contentList!!.size > 0) {
                        findViewById<TextView>(R.id.tv_select1).text = contentList!![0].name
                        ecId = contentList!![0].id
                        performance_evaluate_remark_lists()
                    }
                }
            }
        )
    }

    /**
     * 获取某评价内容的备注信息列表
     */
    private fun performance_evaluate_remark_lists() {
        val map = HashMap<String, String>()
        map["ecId"] = ecId
        NetTools.net(map, Urls().performance_evaluate_remark_lists, this,
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean) {
                    Log.e("zj", "performance_evaluate_remark_lists = ${bean.data}")
                    // Parsed into the same bean type as the other paths, so setData and the
                    // callback treat all types alike.
                    beans = Gson().fromJson(bean.data, SelectDictionaryRemarkListsTypeToken().type)
                    setData()
                }
            }
        )
    }


    private fun setData() {
        Log.e("zj", "beans = $beans")
        // Types 1 and 2 swap the generic empty text for a hint to type custom input. Type 3 keeps
        // the default.
        var emptyMessage = "暂无数据"
        when (type) {
            "1" -> emptyMessage = "当前评价内容没有设置扣分指标，请自定义输入"
            "2" -> emptyMessage = "当前评价内容没有设置备注信息，请自定义输入"
        }
        // The row count is passed so the base screen can show the empty message and icon when
        // nothing came back.
        setListToastView(
            beans!!.size, emptyMessage, R.mipmap.ic_no_data
        )
        // A new adapter is built on every call, so a reload after a popup pick fully replaces the
        // rows.
        findViewById<ListView>(R.id.listView).adapter =
            SelectDictionaryAdapter(beans, this, type)
        findViewById<ListView>(R.id.listView).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                when (type) {
                    "1" -> callBack!!.getData(beans!![position])
                    "2" -> callBack!!.getData(beans!![position])
                    "3" -> callBack!!.getData(beans!![position])
                }
                finish()
            }
    }


    /**
     * ll_select1 opens a single-column popup of contentList. Picking a row re-runs the second stage for
     * types 1 and 2.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Matches the tapped view against ll_select1's id. Other ids fall through with no
            // action.
            findViewById<LinearLayout>(R.id.ll_select1).id -> {
                selectAdapter = SelectAdapter(this, contentList)
                // The base screen's popup grid is reused as a single-column list over contentList.
                getGridView()!!.adapter = selectAdapter
                getGridView()!!.numColumns = 1
                getGridView()!!.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        findViewById<TextView>(R.id.tv_select1).text = contentList!![position].name
                        // Picking row 1 of [A, B] sets the label to B's name and ecId to B's id,
                        // then reloads only the entries. Type 3 has no second stage, so a pick
                        // only changes the label.
                        ecId = contentList!![position].id
                        getPopupWindow()!!.dismiss()
                        if (type == "1") {
                            performance_evaluate_target_lists()
                        } else if (type == "2") {
                            performance_evaluate_remark_lists()
                        }
                    }
                // Anchored on the tapped view, with the shadow view and the label passed along for
                // the popup's display.
                showPopupWindow(
                    v, findViewById(R.id.view_shadow), findViewById(R.id.tv_select1)
                )
            }
        }
    }

    /**
     * Receives the single chosen entry once per tap, just before the screen finishes.
     */
    interface SelectDictionaryCallBack {
        fun getData(bean: SelectDictionaryBean)
    }
}
