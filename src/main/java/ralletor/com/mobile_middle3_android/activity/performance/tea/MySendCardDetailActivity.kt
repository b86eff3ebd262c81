/*
 * Shows the details of one card a teacher sent, taken from the MySendCard bean in the intent. The
 * "type" extra chooses which rows are visible, and the shared fields are then filled from the bean
 * in either case.
 */
package ralletor.com.mobile_middle3_android.activity.performance.tea

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.MySendCard
import ralletor.com.mobile_middle3_android.tools.SPTools
import ralletor.com.mobile_middle3_android.url.Urls

/**
 * 老师端发卡详情
 */
class MySendCardDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_send_card_detail)
        setLeftBtn(true)
        setTextTitle("详情")
        initView()
    }

    private fun initView(){
        // Both extras must be present; the cast expects a MySendCard bean.
        val bean = intent.getSerializableExtra("bean") as MySendCard //获取详情
        val type = intent.getStringExtra("type") //获取类型
        val options =  RequestOptions()
        options.error(R.mipmap.ic_defult_img).placeholder(R.mipmap.ic_defult_img)
        // The image URL joins file_access_host, "/" and cardImageUrl; Glide shows ic_defult_img
        // while loading and when loading fails.
        Glide.with(this).load(Urls.file_access_host+"/"+bean.cardImageUrl).apply(options).into(findViewById<ImageView>(R.id.iv_card))

        // Type "1" shows the student row only; any other value, null included, shows the sender
        // and count rows instead.
        if (type=="1"){
            findViewById<LinearLayout>(R.id.ll_stu).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_send_name).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_cardNum).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_stu).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_send_name).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_cardNum).visibility = View.VISIBLE

            // The sender is the "name" value kept by SPTools, and the card count is always shown
            // as 1.
            findViewById<TextView>(R.id.tv_send_name).text = ""+SPTools.get(this,"name","")
            findViewById<TextView>(R.id.tv_cardNum).text = "1"
        }
        findViewById<TextView>(R.id.tv_stu_name).text = "" + bean.stuName
        findViewById<TextView>(R.id.tv_card_name).text = bean.cardName
        findViewById<TextView>(R.id.tv_type).text = bean.ecName
        findViewById<TextView>(R.id.tv_time).text = bean.sendingDate
        findViewById<TextView>(R.id.tv_content).text = bean.remark
    }
}
