/*
 * Shows the about screen with a back button, a title and the version text from getAppVersionName,
 * and lets the user open the guide slides again.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity

/**
 *  关于我们
 */
class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        setLeftBtn(true)
        setTextTitle("关于我们")
        findViewById<TextView>(R.id.tv_version).text = "版本号：" + getAppVersionName()
        findViewById<TextView>(R.id.tv_btn).setOnClickListener {
            val intent = Intent(this@AboutUsActivity, BootPageActivity::class.java)
            // The "from" extra makes BootPageActivity show its slides even when they have been
            // seen before.
            intent.putExtra("from", "AboutUsActivity")
            startActivity(intent)
        }
    }
}
