/*
 * Shows the cards the user has sent, filtered by grade, class and week. On start it chains
 * fetches: grades, then classes for the first grade, then weeks, then the card list for the first
 * week. Each step runs only when the previous list is non-empty, so an empty result stops the
 * chain. The grade and class pickers (onClick) and the week view (onShow popup or onSelect) change
 * gradeId, classId or weekId and reload the list. The list adapter's delete callback confirms and
 * revokes a card, and tapping a row opens the detail screen.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.MySendCardAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.MySendCard
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectWeekView

import android.content.DialogInterface
import android.content.Intent

import kotlinx.android.synthetic.main.activity_my_send_card.*

class MySendCardActivity : BaseActivity(), View.OnClickListener, SelectWeekView.OnSelectListener {

    // The last fetched card list. The adapter, the revoke callback and the row click all index
    // into it by position, so it must stay in step with what the list shows.
    var beans : ArrayList<MySendCard>? = null
    var mAdapter: MySendCardAdapter? = null
    var selectAdapter: SelectAdapter? =null
    private var gradeList: java.util.ArrayList<SelectBean>? = null
    private var classList: java.util.ArrayList<SelectBean>? = null
    var weekList: java.util.ArrayList<SelectBean>? = null

    // Query parameters for the card list. They stay empty until the grade, class and week fetches
    // fill them.
    private var gradeId=""
    var classId=""
    var weekId=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_send_card)
        setLeftBtn(true)
        setTextTitle("我发的卡")

        initView()
    }

    private fun initView() {
        findViewById<SelectWeekView>(R.id.selectWeekView).setOnSelectListener(this)
        findViewById<SelectWeekView>(R.id.selectWeekView).onShow(object : SelectWeekView.OnShowClick {
            override fun onShow() {
                // The popup is rebuilt from weekList each time it opens, so it reflects the latest
                // week fetch.
                selectAdapter = SelectAdapter(this@MySendCardActivity, weekList)
                // The same gridView serves every picker, so its adapter and click listener are
                // replaced each time a popup opens.
                gridView!!.setAdapter(selectAdapter)
                gridView!!.numColumns = 1
                gridView!!.setOnItemClickListener { parent, view, position, id ->
                    selectWeekView.findViewById<TextView>(R.id.student_text).text = weekList!![position].name
                    // The week view gets the picked item's code as its selected index, whereas
                    // getWeekList passes other3 for the first week.
                    selectWeekView.setSelectViewBeanList(weekList,weekList!![position].code.toInt())
                    weekId=weekList!![position].id
                    popupWindow!!.dismiss()
                    // Only the week changes here; gradeId and classId keep their current values.
                    net_performance_my_send_card_lists(weekId)
                }
                showPopupWindow(selectWeekView, view_shadow1, null)
            }
        })

        net_comment_get_Grade(object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                gradeList = getBean(response!!.data, 5)
                if (gradeList != null && gradeList!!.size > 0) {
                    tv_select1.text = gradeList!![0].other2
                    gradeId = gradeList!![0].other1
                    // The class fetch needs gradeId, so it runs only after a grade has been set.
                    net_getClass()
                }
            }
        })

    }

    private fun net_getClass() {
        net_comment_get_Class(gradeId, object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                Log.e("zj","response!!.data = "+response!!.data)
                classList = getBean(response.data, 1)
                if (classList != null && classList!!.size > 0) {
                    tv_select2.text = classList!![0].other2
                    classId = classList!![0].other1

                    // Weeks are fetched only once a class is set. An empty class list therefore
                    // leaves the card list unloaded.
                    getWeekList()
                }
            }
        })
    }

    private fun getWeekList(){
        NetTools.net(Urls().performance_get_week,this,object :NetTools.MyCallBack{
            override fun getData(response: BaseBean?) {
                Log.e("zj","performance_get_week response!!.data = "+response!!.data)

                weekList = getBean(response.data, 10)
                // The first week's other1 becomes the starting weekId, and its other3 goes to the
                // week view. Picks from the popup and from onSelect use id instead. An empty list
                // loads nothing.
                if (weekList != null && weekList!!.size > 0) {
                    weekId = weekList!![0].other1
                    selectWeekView.setSelectViewBeanList(weekList,weekList!![0].other3.toInt())

                    net_performance_my_send_card_lists(weekId)
                }
            }
        })
    }

    internal fun net_performance_my_send_card_lists(weekId: String?) {
        val map = HashMap<String, String>()
        map["gradeId"] = gradeId
        map["classId"] = classId
        // Callers must pass a non-null weekId, or the !! throws before any request is sent.
        map["weekId"] = weekId!!
        NetTools.net(map, Urls().performance_my_send_card_lists, this, object : NetTools.MyCallBack {
            override fun getData(response: BaseBean) {
                Log.e("zj", "net_performance_my_send_card_lists = " + response.data)

                // Gson yields null when the data is null or blank. That case takes the branch
                // below, which reports a count of 0 without building an adapter.
                beans = Gson().fromJson(response.data, object : TypeToken<ArrayList<MySendCard>>() {}.type)

                if (beans == null){
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                }else{
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }
        })
    }

    private fun setData() {
        // A new adapter is built on every load, so the listeners below are attached again after
        // each reload.
        mAdapter = MySendCardAdapter(this, "1", beans)
        listView.adapter = mAdapter

        mAdapter!!.setOnDelete(object : MySendCardAdapter.OnDeleteClick {
            override fun setOnDelete(id: String, position: Int) {
                // The confirm dialog appears only after this classId request calls back; a failed
                // request shows no dialog.
                net_programIsCreatResult(classId,object :NetTools.MyCallBack{
                    override fun getData(response: BaseBean) {
                        val builder = CustomDialog.Builder(this@MySendCardActivity)
                        builder.setCancel(true)
                        builder.setTitle("提示")
                        builder.setMessage("确定要撤销？")
                        // The positive button is labelled cancel and only dismisses. The negative
                        // button, labelled confirm, performs the revoke.
                        builder.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, R.drawable.background_btn)
                        builder.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
                            val map = HashMap<String, String>()
                            map["dsiId"] = id
                            NetTools.net(map, Urls().performance_revoke_my_send_card, this@MySendCardActivity, object : NetTools.MyCallBack {
                                override fun getData(response: BaseBean) {
                                    // The card is removed locally by its clicked position instead
                                    // of refetching. For example, revoking item 2 of 5 leaves 4
                                    // rows and passes a count of 4 to setListToastView.
                                    beans!!.removeAt(position)
                                    setListToastView(beans!!.size, "暂无数据",R.mipmap.ic_no_data)
                                    mAdapter!!.notifyDataSetChanged()
                                    dialog.dismiss()
                                }
                            })
                        }, R.drawable.background_btn)
                        builder.create().show()
                    }

                })
            }
        })

        listView.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(this@MySendCardActivity, MySendCardDetailActivity::class.java)
            // The MySendCard object goes into the Intent directly, which needs it to be
            // Serializable or Parcelable. The "1" type mirrors the value given to the adapter.
            intent.putExtra("bean", beans!![position])
            intent.putExtra("type", "1")
            startActivity(intent)
        }
    }

    override fun onClick(view: View) {

        // Only the two selector rows are handled; clicks from any other view are ignored.
        if (view.id == ll_select1.id){
            selectAdapter = SelectAdapter(this@MySendCardActivity, gradeList)
            gridView!!.setAdapter(selectAdapter)
            gridView!!.numColumns = 1
            gridView!!.setOnItemClickListener { _, _, position, _ ->
                tv_select1.text = gradeList!![position].name
                gradeId = gradeList!![position].id

                popupWindow!!.dismiss()
                // A grade change refetches classes, and through getWeekList it also resets weekId
                // to the first week before the list reloads.
                net_getClass()
            }
            showPopupWindow(view, view_shadow, tv_select1)
        } else if (view.id == ll_select2.id){
            selectAdapter = SelectAdapter(this@MySendCardActivity, classList)
            gridView!!.setAdapter(selectAdapter)
            gridView!!.numColumns = 1
            gridView!!.setOnItemClickListener { _, _, position, _ ->
                tv_select2.text = classList!![position].name
                classId = classList!![position].id

                popupWindow!!.dismiss()
                // A class change keeps the current week and grade and reloads at once.
                net_performance_my_send_card_lists(weekId)
            }
            showPopupWindow(view, view_shadow, tv_select2)
        }
    }

    // The chosen week's id is stored, so a later class change queries the same week.
    override fun onSelect(index: Int) {
        // index must lie within weekList; the item's id is used, not other1 as in getWeekList.
        weekId = weekList!![index].id
        net_performance_my_send_card_lists(weekId)
    }
}
