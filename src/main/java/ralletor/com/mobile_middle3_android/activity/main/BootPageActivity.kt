/*
 * Decides at launch whether to show the guide slides or go straight to LoginActivity, based on a
 * flag read through SPTools under the key "BootPageActivity" with default false. When the slides
 * are shown, the next button is visible only on the last image. Pressing it finishes the
 * activities in MyApp.activities, stores the flag as true and opens LoginActivity with isShow set.
 * A "from" value of "AboutUsActivity" forces the slides to show regardless of the flag.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.app.MyApp
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.view.SlideShowView

/**
 *  启动页
 */
class BootPageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boot_page)

        // Stays empty when no extra is given, so only an explicit "AboutUsActivity" value prevents
        // the skip.
        var from = ""
        if (intent.hasExtra("from")) {
            from = intent.getStringExtra("from")
        }
        val bootShown = SPTools.get(this, "BootPageActivity", false) as Boolean
        // Skip the guide once it has been seen, unless opened again from the about page
        if (bootShown && from != "AboutUsActivity") {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("isShow", true)
            startActivity(intent)
            // Passing 0, 0 turns off the transition animation for this jump to login.
            overridePendingTransition(0, 0)
            finish()
            // Returning here keeps the slideshow below from being built on an activity that is
            // already finishing.
            return
        }
        val imgs: ArrayList<Int> = arrayListOf(R.mipmap.ic_index1,
                R.mipmap.ic_index2, R.mipmap.ic_index3, R.mipmap.ic_index4)
        findViewById<SlideShowView>(R.id.slideShowView).setWhile(false)
        findViewById<SlideShowView>(R.id.slideShowView).setAutoPlay(false)
        findViewById<SlideShowView>(R.id.slideShowView).initUI(this, 0f, imgs)
        findViewById<SlideShowView>(R.id.slideShowView).setListener(object : SlideShowView.OnMyPageChangeListener {
            override fun getPosition(position: Int) {
                // With four images the last index is 3, so the button shows only on the fourth
                // slide and hides again if the user swipes back.
                if (position == imgs.size - 1) {
                    findViewById<Button>(R.id.btn_next).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.btn_next).visibility = View.GONE
                }
            }
        })
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // Every activity listed in MyApp.activities is finished before login starts, so none of
            // them is left behind the login screen.
            for (i in 0..MyApp.activities.size - 1) {
                MyApp.activities.get(i).finish()
            }
            SPTools.put(this@BootPageActivity, "BootPageActivity", true)
            val intent = Intent(this@BootPageActivity, LoginActivity::class.java)
            intent.putExtra("isShow", true)
            startActivity(intent)
            finish()
        }
    }
}
