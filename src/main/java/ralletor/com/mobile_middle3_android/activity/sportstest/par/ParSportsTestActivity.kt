/*
 * Loads and shows one student's sports-test result for a chosen term. onCreate requests the term
 * list, and only inside that callback does it set termId and call net_sports_test_detail_student.
 * The detail JSON is parsed with Gson into the bean field, and setData then fills the header
 * labels, the list adapter and a footer row from it. Tapping ll_select1 opens a one-column popup
 * over termList, and picking a term resets termId and repeats the detail request.
 */
package ralletor.com.mobile_middle3_android.activity.sportstest.par

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.adapter.SportsTestDetailAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.SportsTestDetailBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_par_sports_test.*
import kotlinx.android.synthetic.main.item_sport_test_detail2.view.*

class ParSportsTestActivity : BaseActivity(), View.OnClickListener {

    // The footer row currently attached to listView, kept so setData can remove it before adding a
    // fresh one; without the removal each reload would stack another footer.
    private var footView: View? = null
    private var title: String = ""

    // Sent as the "termId" request parameter; stays empty until a term is chosen.
    private var termId = ""
    // Filled by the term request and reused as the popup's data, so a popup position indexes
    // straight into it.
    private var termList: ArrayList<SelectBean>? = null
    private var selectAdapter: SelectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_sports_test)

        setLeftBtn(true)
        title = intent.getStringExtra("title")
        setTextTitle(title)

        // The detail request runs only from this callback, so it always sees a termId; a null or
        // empty list means no detail is fetched.
        net_comment_get_Term(
            "sports_test_get_Term_student",
            "",
            object : NetTools.MyCallBack {
                override fun getData(bean: BaseBean?) {
                    termList = getBean(bean!!.data, 2)
                    if (termList != null && termList!!.size > 0) {
                        // The first term is preselected, with its label taken from other2 and its
                        // id from other1.
                        tv_select1.text = termList!![0].other2
                        termId = termList!![0].other1
                        net_sports_test_detail_student()
                    }
                }
            })
    }


    // Called once after the terms load and again after every popup choice; a null parse result
    // shows the empty-state view instead of calling setData.
    private fun net_sports_test_detail_student() {
        val params = HashMap<String, String>()
        params["termId"] = termId
        NetTools.net(params, Urls().sports_test_detail_student, this, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                Log.e("zj", "sports_test_detail_student = " + bean!!.data)
                // The qualified name is needed because the callback parameter is also called bean
                // and would shadow the field.
                this@ParSportsTestActivity.bean = Gson().fromJson(bean.data, SportsTestDetailBean::class.java)
                if (this@ParSportsTestActivity.bean == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setData()
                }

            }
        })
    }

    private var sportsTestDetailAdapter: SportsTestDetailAdapter? = null
    private var bean: SportsTestDetailBean? = null

    private fun setData() {
        // Both a literal "null" string and a real null hide the label, so "null" never shows as a
        // plan name.
        if (bean!!.planName != "null") {
            if (bean!!.planName != null) {
                tv_planName.visibility = View.VISIBLE
                tv_planName.text = "方案名称：" + bean!!.planName
            } else {
                tv_planName.visibility = View.GONE
            }
        } else {
            tv_planName.visibility = View.GONE
        }

        if (bean!!.testStandardName != "null") {
            if (bean!!.testStandardName != null) {
                tv_testStandardName.visibility = View.VISIBLE
                tv_testStandardName.text = "测试标准：" + bean!!.testStandardName
            } else {
                tv_testStandardName.visibility = View.GONE
            }
        } else {
            tv_testStandardName.visibility = View.GONE
        }

        tv_totalScore.text = "总得分:${bean!!.totalScore}"
        tv_level.text = "等级:${bean!!.level}"
        tv_convertScore.text = "转换后分数:${bean!!.convertScore}"

        if (bean!!.lists == null) {
            setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
        } else {
            // Passing the list size lets an empty but non-null list still reach setListToastView
            // with a count of 0.
            setListToastView(bean!!.lists.size, "暂无数据", R.mipmap.ic_no_data)
            // "country" gives adapter mode "1" and "custom" gives "2"; any other value keeps the
            // adapter from the previous load, or null on the first load.
            if (bean!!.standardType == "country") {
                sportsTestDetailAdapter = SportsTestDetailAdapter("1", bean!!.lists, this)
            } else if (bean!!.standardType == "custom") {
                sportsTestDetailAdapter = SportsTestDetailAdapter("2", bean!!.lists, this)

            }
            if (null != footView)
                listView.removeFooterView(footView)
            footView = layoutInflater.inflate(R.layout.item_sport_test_detail2, listView, false)
            footView!!.tv_title.text = "免测"
            // Only "yes" and "no" set the score text; any other value leaves the text the layout
            // inflated with.
            if ("yes" == bean!!.sasNotest) {
                footView!!.tv_score.text = "是"
            } else if ("no" == bean!!.sasNotest) {
                footView!!.tv_score.text = "否"

            }
            // The footer is added before the adapter is set, which older Android ListView versions
            // required.
            listView.addFooterView(footView)

            listView.adapter = sportsTestDetailAdapter
        }


    }

    override fun onClick(v: View) {
        if (v.id == ll_select1.id
        ) {
            // Each click builds a new adapter over the current termList, and choosing a row takes
            // its name and id, closes the popup and reloads the detail.
            selectAdapter = SelectAdapter(this, termList)
            gridView!!.adapter = selectAdapter
            gridView!!.numColumns = 1
            gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                tv_select1.text = termList!![position].name
                termId = termList!![position].id
                popupWindow!!.dismiss()
                net_sports_test_detail_student()
            }
            showPopupWindow(v, view_shadow, tv_select1)
        }

    }

}
