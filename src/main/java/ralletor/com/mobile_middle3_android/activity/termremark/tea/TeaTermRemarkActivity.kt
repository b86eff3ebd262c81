/*
 * Runs a teacher's term-remark screen through a chain of three requests: class and grade, then the
 * terms for that class, then the remark types for that class and term. Each step takes the first
 * returned entry as the default, shows its label and stores its id for the next step. The chosen
 * values live in gradeClassId, termId and termType. onClick lets the user change the term or type
 * through the inherited popup grid, and a new term re-runs the type request. A side letter bar
 * scrolls the student list, and tapping a row opens the detail screen.
 */
package ralletor.com.mobile_middle3_android.activity.termremark.tea

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.adapter.SelectAdapter
import ralletor.com.mobile_middle3_android.activity.termremark.tea.TeaTermRemarkHistoryActivity.SortAdapter
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.SelectBean
import ralletor.com.mobile_middle3_android.bean.StudentBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls
import ralletor.com.mobile_middle3_android.view.SortNameListView.CharacterParser
import ralletor.com.mobile_middle3_android.view.SortNameListView.PinyinComparator
import ralletor.com.mobile_middle3_android.view.SortNameListView.SideBar
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import java.util.ArrayList
import java.util.HashMap

class TeaTermRemarkActivity :BaseActivity() ,View.OnClickListener{


    private var SourceDateList:List<SortModel>?=null
    //主要展示内容listview
    private var sortListView:ListView?=null
    private var sideBar: SideBar?=null
    private var dialog: TextView?=null
    private var adapter: SortAdapter?=null
    //汉字转换成拼音的类
    private var characterParser: CharacterParser?=null
    //根据拼音来排列ListView里面的数据类
    private var pinyinComparator: PinyinComparator?=null

    //选择条目
    private var classList:ArrayList<SelectBean>?=null
    private var termList:ArrayList<SelectBean>?=null
    private var typeList:ArrayList<SelectBean>?=null
    private var selectAdapter:SelectAdapter?=null

    private var title = ""
    //班级
    private var gradeClassId = ""
    //学期
    private var termId = ""
    //评语类型
    private var termType = ""

    private var stuList = arrayListOf<StudentBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tea_term_remark)
        setLeftBtn(true)
        // The title is shown in the header and is also forwarded as the "title" extra to both the
        // history screen and the detail screen.
        title = intent.getStringExtra("title")
        setTextTitle(title)
        setRightBtn(true,"历史记录",View.OnClickListener {
            startActivity(Intent(this@TeaTermRemarkActivity, TeaTermRemarkHistoryActivity::class.java).
                    putExtra("title",title))
        })
        initView()
    }

    private fun initView() {
        setLeftBtn(true)
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance()

        pinyinComparator = PinyinComparator()

        sideBar = findViewById<SideBar>(R.id.sidrbar)
        dialog = findViewById<TextView>(R.id.dialog)

        //设置右侧触摸监听
        sideBar!!.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {

            override fun onTouchingLetterChanged(s: String) {
                // The side bar passes a letter; the code of its first character is the section
                // key. A result of -1 means no row starts with that letter (or no list is shown),
                // so the list stays where it is.
                val position = adapter?.getPositionForSection(s[0].toInt()) ?: -1
                if (position != -1) {
                    sortListView!!.setSelection(position)
                }
            }
        })

        sortListView = findViewById<ListView>(R.id.country_lvcountry)
        // The row index and the name are both sent as String extras, built by prefixing an empty
        // string, together with the title.
        sortListView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            startActivity(Intent(this@TeaTermRemarkActivity, TeaTermRemarkDetailActivity::class.java).
                    putExtra("name", "" + (adapter!!.getItem(i) as SortModel).name)
                    .putExtra("position", "" + i).putExtra("title", title))
        }

        //请求年级班级
        net_comment_get_Class_Grade("hope", object : NetTools.MyCallBack {
            // This is the first link of the chain. Terms are requested only when the class list is
            // non-empty, so an empty reply stops the chain and leaves every id as an empty string.
            // A null bean throws at the non-null assertion.
            override fun getData(bean: BaseBean?) {
                classList = getBean(bean!!.data,1)
                if (classList != null && classList!!.size > 0){
                    findViewById<TextView>(R.id.tv_select1).text = classList!![0].other2
                    gradeClassId = classList!![0].other1
                    net_getTerm()
                }
            }
        })




    }

    private fun net_getTerm() {
        // This needs gradeClassId from the class callback. The first term's other2 label
        // overwrites the class label in tv_select1, and its other1 becomes termId before the types
        // are requested.
        net_comment_get_Term("term_tremark_get_term_tea", gradeClassId, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                termList = getBean(bean!!.data,2)

                if (termList != null && termList!!.size > 0){
                    findViewById<TextView>(R.id.tv_select1).text = termList!![0].other2
                    termId = termList!![0].other1
                    net_term_type()
                }
            }
        })
    }

    //请求评语类型
    private fun net_term_type() {
        // Both keys come from the earlier steps. The reply fills typeList, and its first entry
        // becomes the default shown in tv_select2 and stored in termType.
        val map = HashMap<String,String>()
        map["classId"] = gradeClassId
        map["termId"] = termId
        NetTools.net(map, Urls().term_tremark_get_type, this@TeaTermRemarkActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean?) {
                typeList = getBean(bean!!.data,14)
                if(typeList!= null && typeList!!.size > 0){
                    findViewById<TextView>(R.id.tv_select2).text = typeList!![0].other2
                    termType = typeList!![0].other1
                }
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Branch values are found by looking up the views on each click. The ll_select1 branch
            // lists termList entries.
            findViewById<LinearLayout>(R.id.ll_select1).id -> {
                //选择类名
                selectAdapter = SelectAdapter(this, termList)
                // gridView and popupWindow are inherited and shared by both branches, so each
                // branch swaps in its own adapter and click listener before the popup opens.
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select1).text = termList!![position].name
                    // A user pick reads name and id, while the defaults read other2 and other1.
                    // Calling net_term_type then resets termType to the first type of the new
                    // term.
                    termId = termList!![position].id
                    popupWindow!!.dismiss()
                    net_term_type()
                }
                showPopupWindow(view, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select1))

            }
            findViewById<LinearLayout>(R.id.ll_select2).id -> {
                //选择类名
                selectAdapter = SelectAdapter(this, typeList)
                gridView!!.adapter = selectAdapter
                gridView!!.numColumns = 1
                gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    findViewById<TextView>(R.id.tv_select2).text = typeList!![position].name
                    // Picking a type only updates termType and the label, and no request follows.
                    termType = typeList!![position].id
                    popupWindow!!.dismiss()
                }
                showPopupWindow(view, findViewById<View>(R.id.view_shadow), findViewById<TextView>(R.id.tv_select2))

            }
        }
    }

}
