/*
 * Shows the deductions the current user made for a chosen grade, class and week, and lets a single
 * entry be revoked. Loading runs as a chain: the grade request picks its first grade and calls
 * net_getClass, whose first class calls getWeekList, whose first week calls
 * net_performance_my_deduct_points. gradeId, classId and weekId are shared state that the list
 * request reads, so each selection sets them before it re-queries. A grade pick restarts the chain
 * at net_getClass, while a class or week pick goes straight to the list request.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.MyMinusScoreAdapter
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.MySendCard
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SelectWeekView

import kotlinx.android.synthetic.main.activity_my_minus_score.*

class MyMinusScoreActivity : BaseActivity(), View.OnClickListener, SelectWeekView.OnSelectListener {
    // One adapter field shared by the grade, class and week popups; it is replaced each time a
    // popup opens.
    var selectAdapter: SelectAdapter? = null
    private var gradeList: ArrayList<SelectBean>? = null//年级
    private var classList: ArrayList<SelectBean>? = null//班级
    var weekList: ArrayList<SelectBean>? = null//周
    // These ids start empty and are filled by the load chain or by popup picks, then sent with
    // every list request.
    private var gradeId = ""
    var classId = ""
    var weekId = ""
    var mAdapter: MyMinusScoreAdapter? = null
    // Backs mAdapter directly, so a revoke removes the row here by index and then notifies the
    // adapter.
    var beans: ArrayList<MySendCard>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_minus_score)
        setLeftBtn(true)
        setTextTitle("我扣的分")
        initView()
    }

    private fun initView() {
        selectWeekView.setOnSelectListener(this)

        // The week popup's adapter and click handler are rebuilt each time it opens, so they
        // always read the current weekList.
        selectWeekView.onShow(object : SelectWeekView.OnShowClick {
            override fun onShow() {
                selectAdapter = SelectAdapter(this@MyMinusScoreActivity, weekList)
                gridView!!.setAdapter(selectAdapter)
                gridView!!.setNumColumns(1)
                gridView!!.setOnItemClickListener { parent, view, position, id ->
                    selectWeekView.findViewById<TextView>(R.id.student_text).setText(weekList!![position].name)
                    // A popup pick parses the week's code as the selected value and uses its id,
                    // not the other1 and other3 fields used for the first week.
                    selectWeekView.setSelectViewBeanList(weekList, Integer.parseInt(weekList!![position].code))
                    weekId = weekList!![position].id
                    popupWindow!!.dismiss()
                    //查询我扣分数 列表
                    net_performance_my_deduct_points(weekId)
                }
                // A null third argument is passed here, where the grade and class popups pass
                // their label view.
                showPopupWindow(selectWeekView, view_shadow1, null)
            }
        })

        //年级
        net_comment_get_Grade(object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                // For the first grade, other2 is the label and other1 the id, while a popup pick
                // uses name and id; an empty result stops the chain here.
                gradeList = getBean(response!!.data, 5)
                if (gradeList != null && gradeList!!.size > 0) {
                    tv_select1.text = gradeList!![0].other2
                    gradeId = gradeList!![0].other1
                    net_getClass()//获取班级列表
                }
            }
        })


    }

    //获取周 列表
    private fun getWeekList() {
        NetTools.net(Urls().performance_get_week, this, object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                Log.e("zj", "performance_get_week response!!.data = ${response!!.data}")
                weekList = getBean(response.data, 10)
                // The initial week takes its id from other1 and its selected index from other3,
                // whereas a week picked in the popup uses id and code. An empty list loads nothing.
                if (weekList != null && weekList!!.size > 0) {
                    weekId = weekList!![0].other1
                    selectWeekView.setSelectViewBeanList(weekList, Integer.parseInt(weekList!![0].other3))
                    //查询我扣分数 列表
                    net_performance_my_deduct_points(weekId)
                }
            }

        })
    }

    // Called on start and after every grade pick, so a new grade also reloads classes, weeks and
    // the deduction list.
    private fun net_getClass() {
        net_comment_get_Class(gradeId, object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                Log.e("zj", "response!!.data = ${response!!.data}")
                classList = getBean(response.data, 1)
                // If no classes come back, the chain stops and the previous classId is kept.
                if (classList != null && classList!!.size > 0) {
                    tv_select2.text = classList!![0].other2
                    classId = classList!![0].other1
                    getWeekList()
                }
            }
        })
    }

    //查询我扣分数 列表
    fun net_performance_my_deduct_points(weekId: String) {
        // gradeId and classId come from the fields, and the week comes from the parameter.
        val map = HashMap<String, String>()
        map.put("gradeId", gradeId)//年级id
        map.put("classId", classId)//班级id
        map.put("weekId", weekId)//周id
        NetTools.net(map, Urls().performance_my_deduct_points, this, object : NetTools.MyCallBack {
            override fun getData(response: BaseBean?) {
                Log.e("zj", "performance_my_deduct_points = ${response!!.data}")
                // Gson returns null for null or empty data, and the null branch below treats that
                // the same as an empty list.
                beans = Gson().fromJson<ArrayList<MySendCard>>(response.data, object : TypeToken<ArrayList<MySendCard>>() {}.type)
                if (beans == null) {
                    setListToastView(0, "暂无数据", R.mipmap.ic_no_data)
                } else {
                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
                    setData()
                }
            }
        })
    }

    //设置数据
    private fun setData() {
        // A new adapter is built for every result, so the delete listener is attached again each
        // time.
        mAdapter = MyMinusScoreAdapter(this, "2", beans)
        listView.setAdapter(mAdapter)

        mAdapter!!.setOnDelete(object : MyMinusScoreAdapter.OnDeleteClick {
            // index is the row's position in beans; the local removal below relies on it.
            override fun setOnDelete(ddiId: String, index: Int) {
                //撤销扣分调用判断开关
                net_programIsCreatResult(classId, object : NetTools.MyCallBack {
                    override fun getData(response: BaseBean?) {
                        var builder = CustomDialog.Builder(this@MyMinusScoreActivity)
                        builder.setCancel(true)
                        builder.setTitle("提示")
                        builder.setMessage("确定要撤销？")
                        // The button labelled cancel only closes the dialog; the revoke request is
                        // sent from the confirm button.
                        builder.setPositiveButton("取消", { dialog, which -> dialog.dismiss() }, R.drawable.background_btn)
                        builder.setNegativeButton("确定", { dialog, which ->
                            var map = HashMap<String, String>()
                            map.put("ddiId", ddiId)
                            NetTools.net(map, Urls().performance_revoke_my_deduct, this@MyMinusScoreActivity, object : NetTools.MyCallBack {
                                override fun getData(response: BaseBean?) {
                                    // The row is removed locally instead of reloading the list,
                                    // and the empty-view count is refreshed from the new size.
                                    beans!!.removeAt(index)
                                    setListToastView(beans!!.size, "暂无数据", R.mipmap.ic_no_data)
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
    }

    // Both selectors use the shared gridView popup, and its adapter and click handler are swapped
    // for the chosen list.
    override fun onClick(view: View) {
        when (view.id) {
            ll_select1.id -> {
                selectAdapter = SelectAdapter(this, gradeList)
                gridView!!.setAdapter(selectAdapter)
                gridView!!.setNumColumns(1)
                gridView!!.setOnItemClickListener { parent, itemView, position, id ->
                    tv_select1.text = gradeList!![position].name
                    gradeId = gradeList!![position].id
                    popupWindow!!.dismiss()
                    // Only classId is left as it is here; net_getClass replaces it once the new
                    // class list arrives.
                    net_getClass()
                }
                showPopupWindow(view, view_shadow, tv_select1)
            }
            ll_select2.id -> {
                selectAdapter = SelectAdapter(this, classList)
                gridView!!.setAdapter(selectAdapter)
                gridView!!.setNumColumns(1)
                gridView!!.setOnItemClickListener { parent, itemView, position, id ->
                    tv_select2.text = classList!![position].name
                    classId = classList!![position].id
                    popupWindow!!.dismiss()
                    //查询我扣分数 列表
                    net_performance_my_deduct_points(weekId)
                }
                showPopupWindow(view, view_shadow, tv_select2)
            }
        }
    }

    // Called by SelectWeekView with a position in weekList; that entry's id becomes the week
    // filter.
    override fun onSelect(index: Int) {
        //查询我扣分数 列表
        weekId = weekList!![index].id
        net_performance_my_deduct_points(weekId)
    }

}
