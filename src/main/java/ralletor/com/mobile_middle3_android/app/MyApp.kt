/*
 * Starts Bugly crash reporting when the process starts and keeps the application context and a
 * shared activity list in the companion object.
 */
package ralletor.com.mobile_middle3_android.app

import android.app.Activity
import android.app.Application
import android.content.Context

import com.tencent.bugly.crashreport.CrashReport

class MyApp: Application() {

  override fun onCreate() {
    super.onCreate()
    CrashReport.initCrashReport(this)
    context = applicationContext

  }

  companion object {
    var context: Context? = null

    val activities = arrayListOf<Activity>()
  }
}
