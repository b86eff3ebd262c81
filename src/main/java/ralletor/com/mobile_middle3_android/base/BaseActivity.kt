/*
 * Serves as the common base for the app's screens, adding helpers on top of GridPopupActivity that
 * work on views the subclass layout must provide: a toolbar title, left and right toolbar buttons,
 * and empty-data placeholders. One ProgressDialog is created the first time it is shown and is
 * then reused by both show and dismiss. Calling setLeftBtnWithConfirm switches back handling, so
 * that the toolbar back button and the system back key both open the showBack confirmation before
 * finish. The remaining helpers convert dp to px, read the package version, and turn a
 * letter-sorted SortModel list into its index letters.
 */
package ralletor.com.mobile_middle3_android.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.tools.CustomDialog
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel

import org.jetbrains.anko.imageResource

open class BaseActivity : GridPopupActivity() {

  //加载进度条
  var progressDialog :ProgressDialog? = null
  var pageIndex = 1
  var pageSize =20
  /**
   * Starts as true. setLeftBtnWithConfirm clears it, and none of the code here sets it back, so
   * after that call every back press on this instance goes through showBack.
   */
  private  var leaveWithoutAsking=true
  /*
  * 初始化*/
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Uses the runtime class, so the log shows the concrete subclass name rather than
    // BaseActivity.
    Log.i("1221", this@BaseActivity.javaClass.simpleName)
  }

  /*
  * 销毁*/
  override fun onDestroy() {
    super.onDestroy()
  }

  /*设置页面title*/
  protected fun setTextTitle(title: String) {
    // The layout must contain tv_toolsbar_title. If it does not, findViewById returns null and
    // setting text throws.
    findViewById<TextView>(R.id.tv_toolsbar_title).text = title
  }

  /*设置左侧按钮
  * flag -> 是否显示
  * */
  protected fun setLeftBtn(flag: Boolean) {
    if (flag) {
      findViewById<TextView>(R.id.tv_toolsbar_left).visibility = View.VISIBLE
      // Hides the keyboard first and then finishes, which is the same order showBack's confirm
      // action uses.
      findViewById<TextView>(R.id.tv_toolsbar_left).setOnClickListener {
        hideSoftInput()
        finish()
      }
    } else {
      findViewById<TextView>(R.id.tv_toolsbar_left).visibility = View.GONE
    }
  }
  fun setRightBtn(flag: Boolean, string: String, listener: View.OnClickListener) {
    // The text variant. It relabels the same tv_toolsbar_right view that the resId overload of
    // setRightBtn turns into an icon.
    if (flag) {
      findViewById<TextView>(R.id.tv_toolsbar_right).text = string
      findViewById<TextView>(R.id.tv_toolsbar_right).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_toolsbar_right).setOnClickListener(listener)
    } else {
      findViewById<TextView>(R.id.tv_toolsbar_right).visibility = View.GONE
    }
  }

  fun setRightButton(isShow: Boolean, resId: Int, onClickListener: View.OnClickListener) {
    val rightButton = findViewById<ImageView>(R.id.iv_right)
    // Unlike the other toolbar helpers, this one checks for null, so it quietly does nothing in
    // layouts that have no iv_right.
    if(rightButton!=null){
      if(isShow){
        rightButton.visibility = View.VISIBLE
        rightButton.setImageResource(resId)
        rightButton.setOnClickListener(onClickListener)
       }else{
        rightButton.visibility  = View.GONE
      }
    }

  }

  /*
  * 设置右按钮
  * */

  protected fun setRightBtn(flag: Boolean, resId: Int, listener: View.OnClickListener) {
    if (flag) {
      findViewById<TextView>(R.id.tv_toolsbar_right).text = ""
      val params = findViewById<TextView>(R.id.tv_toolsbar_right).layoutParams as LinearLayout.LayoutParams
      // Reduces the view's current height by 28dp and sets the width equal to it, so the
      // background drawable shows in a square. For example, at density 2 a 112px height becomes
      // 112 - 56 = 56px, giving a 56x56 box.
      params.height -= dip2px(28f)
      params.width = params.height
      params.gravity = Gravity.CENTER_VERTICAL
      params.setMargins(0, 0, dip2px(12f), 0)
      findViewById<TextView>(R.id.tv_toolsbar_right).layoutParams = params
      findViewById<TextView>(R.id.tv_toolsbar_right).setBackgroundResource(resId)
      findViewById<TextView>(R.id.tv_toolsbar_right).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_toolsbar_right).setOnClickListener(listener)
    } else {
      findViewById<TextView>(R.id.tv_toolsbar_right).visibility = View.GONE
    }
  }

  /**
   * 显示进度
   */
  open fun showProgressDialog() {
    showProgressDialog("加载中...")
  }

  /**
   * 显示进度
   * @param msg 信息
   */
  open fun showProgressDialog(msg: String) {
    try {
      // The dialog is created only once and then reused by later calls and by
      // dismissProgressDialog.
      if (progressDialog == null) {
        progressDialog = ProgressDialog(this)
      }

      if (progressDialog != null) {
        // If the dialog is already showing, the call returns without replacing the message with
        // msg.
        if (!progressDialog!!.isShowing) {
          progressDialog!!.setCanceledOnTouchOutside(false)
          progressDialog!!.setMessage(msg)
          progressDialog!!.show()
        }
      }
    } catch (e: Exception) {
    }

  }

  /**
   * 消失进度
   */
  open fun dismissProgressDialog() {
    try {
      // The dialog is dismissed but its instance is kept, so the next showProgressDialog reuses
      // it.
      if (progressDialog != null) {
        if (progressDialog!!.isShowing) {
          progressDialog!!.dismiss()
        }
      }
    } catch (e: Exception) {
    }

  }
  /*
  提示按钮确认编辑
  * */
  fun setLeftBtnWithConfirm(flag: Boolean) {
    // The flag is cleared even when flag is false, so the system back key still asks for
    // confirmation when the toolbar button is hidden.
    leaveWithoutAsking=false
    if (flag) {
      findViewById<TextView>(R.id.tv_toolsbar_left).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_toolsbar_left).setOnClickListener {
        showBack()
      }
    } else {
      findViewById<TextView>(R.id.tv_toolsbar_left).visibility = View.GONE
    }
  }
  override fun onBackPressed() {
    // While leaveWithoutAsking is false, the system back key goes through the same confirmation
    // dialog as the toolbar button.
    if(leaveWithoutAsking){
      super.onBackPressed()
    }else{
      showBack()
    }
  }
  fun showBack(){
    val builder = CustomDialog.Builder(this@BaseActivity)
    builder.setCancel(true)
    builder.setMessage("是否退出此次编辑?")
    builder.setTitle("提示")
    // The positive slot carries the "取消" action, which only closes the dialog. The negative slot
    // carries "确定", which closes it, hides the keyboard and finishes the activity.
    builder.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
      , R.drawable.background_btn)
    builder.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
      dialog.dismiss()
      hideSoftInput()
      finish()
    }, R.drawable.background_btn)
    builder.create().show()

  }

  /*隐藏软件盘*/
  fun hideSoftInput() {
    try {
      val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // When nothing has focus, currentFocus!! throws, the catch absorbs the exception, and the
      // keyboard is left as it is.
      manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    } catch (e: Exception) {
    }

  }

  fun dip2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 28dp
    // at density 1.5 gives 42 + 0.5 = 42.5, which becomes 42.
    return (dpValue * scale + 0.5f).toInt()
  }

  /**
   * 获取versionName
   * @return
   */
  fun getAppVersionName(): String {
    var versionName: String? = ""
    try {
      val pm = this.packageName
      val pi = this.packageManager.getPackageInfo(pm, 0)
      versionName = pi.versionName
      // A null or empty versionName produces an empty string.
      if (versionName == null || versionName.length <= 0) {
        return ""
      }
    } catch (e: Exception) {
      Log.e("VersionInfo", "Exception", e)
    }

    // If getPackageInfo throws, versionName still holds its initial empty string, so the result is
    // "".
    return versionName!!
  }

  /**
   * 获取VersionCode
   * @return
   */
  fun getAppVersionCode(): String {
    var versionCode = 0
    try {
      val pm = this.packageName
      val pi = this.packageManager.getPackageInfo(pm, 0)
      versionCode = pi.versionCode
      // A code of zero or less produces an empty string.
      if (versionCode <= 0) {
        return ""
      }
    } catch (e: Exception) {
      Log.e("VersionInfo", "Exception", e)
    }

    // If getPackageInfo throws, versionCode stays at 0 and the method returns "0".
    return versionCode.toString()
  }



  /**
   * 设置列表空数据提示
   */
  fun setListToastView(size: Int, msg: String, resId: Int) {
    setListToastView(size, msg, resId, true)
  }
  fun setListToastView(size: Int, msg: String, resId: Int, isShow: Boolean) {
    // When isShow is false, the placeholder is hidden whatever the size. The null check allows
    // layouts that have no view_no_data.
    if (isShow) {
      if (findViewById<View>(R.id.view_no_data) != null) {
        if (size == 0) {
          findViewById<View>(R.id.view_no_data).visibility = View.VISIBLE
          // The empty listener makes the placeholder clickable, so it consumes taps instead of
          // passing them to the views behind it.
          findViewById<View>(R.id.view_no_data).setOnClickListener {
          }
          findViewById<View>(R.id.view_no_data).findViewById<TextView>(R.id.textView).text=msg
          findViewById<View>(R.id.view_no_data).findViewById<ImageView>(R.id.imageView).imageResource = resId
        } else {
          // For any nonzero size, both branches hide the placeholder and clear its text and image
          // in the same way.
          if (pageIndex == 1) {
            findViewById<View>(R.id.view_no_data).visibility = View.GONE
            findViewById<View>(R.id.view_no_data).findViewById<TextView>(R.id.textView).text=""
            findViewById<View>(R.id.view_no_data).findViewById<ImageView>(R.id.imageView).imageResource = android.R.color.transparent
          } else {
            findViewById<View>(R.id.view_no_data).visibility = View.GONE
            findViewById<View>(R.id.view_no_data).findViewById<TextView>(R.id.textView).text=""
            findViewById<View>(R.id.view_no_data).findViewById<ImageView>(R.id.imageView).imageResource = android.R.color.transparent
          }

        }

      }
    } else {
      if (findViewById<View>(R.id.view_no_data) != null) {
        findViewById<View>(R.id.view_no_data).visibility = View.GONE
        findViewById<View>(R.id.view_no_data).findViewById<TextView>(R.id.textView).text=""
        findViewById<View>(R.id.view_no_data).findViewById<ImageView>(R.id.imageView).imageResource = android.R.color.transparent
      }
    }
  }


  fun setListToastView1(msg: String, resId: Int, isShow: Boolean) {
    if (isShow) {
      // Unlike setListToastView, this version has no size check: isShow by itself decides whether
      // view_no_data1 appears with msg and resId.
      if (findViewById<View>(R.id.view_no_data1) != null) {


          findViewById<View>(R.id.view_no_data1).visibility = View.VISIBLE
          findViewById<View>(R.id.view_no_data1).setOnClickListener {
          }
          findViewById<View>(R.id.view_no_data1).findViewById<TextView>(R.id.textView).text=msg
          findViewById<View>(R.id.view_no_data1).findViewById<ImageView>(R.id.imageView).imageResource = resId


      }
    } else {
      if (findViewById<View>(R.id.view_no_data1) != null) {
        findViewById<View>(R.id.view_no_data1).visibility = View.GONE
        findViewById<View>(R.id.view_no_data1).findViewById<TextView>(R.id.textView).text=""
        findViewById<View>(R.id.view_no_data1).findViewById<ImageView>(R.id.imageView).imageResource = android.R.color.transparent
      }
    }
  }

  //获取索引
  fun getIndexLetters(sourceDataList:List<SortModel>):Array<String>{
    val indexString = ArrayList<String>()
    // Adds a letter only when it differs from the previous item's letter, so each letter appears
    // once only if the list is sorted by sortLetters. For example, A, A, B, A gives A, B, A, and
    // an empty list gives an empty array.
    for (i in sourceDataList.indices) {
      if(i==0){
        indexString.add(sourceDataList.get(i).sortLetters)
      }else{
        if(sourceDataList.get(i).sortLetters!=sourceDataList.get(i-1).sortLetters){
          indexString.add(sourceDataList.get(i).sortLetters)
        }
      }
    }
    // The array is filled with empty strings first and then overwritten in the same order the
    // letters were collected.
    val mLetterArray=Array<String>(indexString.size,{id->""})
    for (i in indexString.indices) {
      mLetterArray[i]=indexString[i]
    }
    return mLetterArray
  }

}
