/*
 * Lets the user write feedback and submit it, with the field prefilled from the last feedback
 * fetched from the server. The activity is its own TextWatcher. afterTextChanged switches the
 * submit button between clickable with the primary background and unclickable with the grey one,
 * depending on whether the content is non-empty. initView starts the fetch, attaches the watcher
 * and sets the button unclickable. The click handler checks the text again before net_FeedBack
 * posts it.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Button
import android.widget.EditText

import com.google.gson.Gson

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity
import ralletor.com.mobile_middle3_android.bean.BaseBean
import ralletor.com.mobile_middle3_android.bean.FeedBackBean
import ralletor.com.mobile_middle3_android.tools.NetTools
import ralletor.com.mobile_middle3_android.url.Urls

import org.jetbrains.anko.toast

/**
 *  意见反馈
 */
class FeedBackActivity : BaseActivity(), TextWatcher {

    /**
     * Runs after every edit, including the setText from net_getLastFeedback, so restored text can
     * also enable the button.
     */
    override fun afterTextChanged(s: Editable?) {
        if (findViewById<EditText>(R.id.et_content).text.toString() != null && "" != findViewById<EditText>(R.id.et_content).text.toString()) {
            findViewById<Button>(R.id.btn_submit).isClickable = true
            findViewById<Button>(R.id.btn_submit).setBackgroundResource(R.drawable.shape_primary)
        } else {
            findViewById<Button>(R.id.btn_submit).isClickable = false
            findViewById<Button>(R.id.btn_submit).setBackgroundResource(R.drawable.shape_gary)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        setLeftBtn(true)
        setTextTitle("意见反馈")
        initView()
    }

    private fun initView() {
        net_getLastFeedback()
        findViewById<EditText>(R.id.et_content).addTextChangedListener(this)
        // Starts unclickable, so an empty form is not meant to be submitted until the watcher sees
        // text.
        findViewById<Button>(R.id.btn_submit).isClickable = false
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // Emptiness is checked again at click time, so an empty field never reaches
            // net_FeedBack.
            if (findViewById<EditText>(R.id.et_content).text.toString() != null && "" != findViewById<EditText>(
                            R.id.et_content).text.toString()) {
                net_FeedBack()
            }
        }
    }

    private fun net_getLastFeedback() {
        NetTools.net(HashMap<String, String>(), Urls().getLastFeedback, this@FeedBackActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                Log.e("zj", "getLastFeedback = " + bean.data)
                // bean.data is parsed as a FeedBackBean, and a null result or null content leaves
                // the field as it is.
                val fbBean: FeedBackBean? = Gson().fromJson<FeedBackBean>(bean.data, FeedBackBean::class.java)
                if (fbBean != null) {
                    if (fbBean.getContent() != null) {
                        findViewById<EditText>(R.id.et_content).setText(fbBean.getContent())
                        // Setting the selection to the content length puts the cursor after the
                        // restored text, for example at index 12 for a 12-character entry.
                        findViewById<EditText>(R.id.et_content).setSelection(fbBean.getContent().length)
                    }
                }
            }
        })
    }

    private fun net_FeedBack() {
        var map = HashMap<String, String>()
        // Only the current text is sent, under "content". The reply's message is toasted and the
        // screen stays open.
        map.put("content", findViewById<EditText>(R.id.et_content).text.toString())
        NetTools.net(map, Urls().feedback, this@FeedBackActivity, object : NetTools.MyCallBack {
            override fun getData(bean: BaseBean) {
                toast(bean.msg!!)
            }
        })
    }

}
