package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity

import kotlinx.android.synthetic.main.activity_main.*

/**
 * 主页：底部标签切换首页、课表和个人中心
 */
class MainActivity : BaseActivity() {

    private val titles = arrayOf<String>()
    private val fragments = arrayOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        for (title in titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (fragments.isNotEmpty()) showTab(0)
    }

    private fun showTab(position: Int) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragments[position]).commit()
    }
}
