/*
 * Shows the details of one sent card. It reads a MySendCard and a type string from the launching
 * intent, loads the card image with Glide, chooses which rows are visible and fills the text
 * fields from the bean. The student row's final visibility comes from the cached user type, not
 * from the intent type.
 */
package ralletor.com.mobile_middle3_android.activity.performance.par

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.MySendCard
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

class ParPerforDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_par_perfor_his_detail)
        setLeftBtn(true)
        setTextTitle("详情")
        initView()
    }

    private fun initView() {
        // The card must arrive as a Serializable extra under "bean". ParPerformanceActivity always
        // passes it together with type "1".
        val bean = intent.getSerializableExtra("bean") as MySendCard
        val type = intent.getStringExtra("type")
        //显示图标
        val options = RequestOptions()
        // The same default image is shown while the image loads and again if the Glide request
        // fails.
        options.error(R.mipmap.ic_defult_img).placeholder(R.mipmap.ic_defult_img)
        Glide.with(this)
                .load(Urls.file_access_host + "/" + bean.cardImageUrl)
                .apply(options)
                .into(findViewById<ImageView>(R.id.iv_card))
        // Type "1" hides the sender-name and card-number rows. Any other value, including a
        // missing extra, shows those rows and fills them from the bean.
        if ("1" == type) {
            findViewById<View>(R.id.ll_stu).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_send_name).visibility = View.GONE
            findViewById<View>(R.id.ll_cardNum).visibility = View.GONE
        } else {
            findViewById<View>(R.id.ll_stu).visibility = View.GONE
            findViewById<View>(R.id.ll_send_name).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_cardNum).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_send_name).text = bean.oprUserName
            findViewById<TextView>(R.id.tv_cardNum).text = bean.cardNum//卡套号
        }
        // This check runs after the type branch, so it decides the final visibility of ll_stu. A
        // cached userType of "1" shows the row with the cached stuName, and anything else hides
        // it.
        if (SPTools.get(this, "userType", "") == "1") {
            findViewById<View>(R.id.ll_stu).visibility = View.VISIBLE
            //学生姓名从缓存中获取
            findViewById<TextView>(R.id.tv_stu_name).text = "" + SPTools.get(this, "stuName", "")
        } else {
            findViewById<View>(R.id.ll_stu).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_card_name).text = bean.cardName//卡标签
        findViewById<TextView>(R.id.tv_type).text = bean.ecName//标签分类
        findViewById<TextView>(R.id.tv_time).text = bean.sendingDate//发卡时间
        findViewById<TextView>(R.id.tv_content).text = bean.remark//说明
    }
}
