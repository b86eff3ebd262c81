/*
 * Hosts three tab pages in fl_content and switches between them with a TabLayout, showing the page
 * whose index matches the selected tab.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.fragment.Tab1Fragment
import ralletor.com.mobile_middle3_android.fragment.Tab3Fragment
import ralletor.com.mobile_middle3_android.fragment.Tab4Fragment
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_main.*

/**
 * 主页：底部标签切换首页、课表和个人中心
 */
class MainActivity : BaseActivity() {

    // Tab positions index both titles and fragments, so the two arrays must stay the same length
    // and order. The fragments, and the schedule's starting weekday, are fixed when the activity
    // is created.
    private val titles = arrayOf("首页", "课表", "我的")
    // 课表打开时显示今天（Calendar 的星期：周日为 1）
    private val fragments = arrayOf<Fragment>(Tab1Fragment(), Tab3Fragment().apply { setWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) }, Tab4Fragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        for (title in titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection never reaches it. The explicit showTab(0) below shows the first page instead.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (fragments.isNotEmpty()) showTab(0)
    }

    /** 已打开过的标签只隐藏不销毁，切回时保留课表的分页 */
    private fun showTab(position: Int) {
        // For example, the first tap on 课表 hides Tab1Fragment and adds Tab3Fragment. Later taps
        // only hide and show fragments that are already added.
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in fragments) {
            if (fragment.isAdded) transaction.hide(fragment)
        }
        if (fragments[position].isAdded) transaction.show(fragments[position])
        else transaction.add(R.id.fl_content, fragments[position])
        transaction.commit()
    }
}
