/*
 * Opens the URL from the "url" extra in a WebView, under the title from the "title" extra.
 */
package ralletor.com.mobile_middle3_android.activity.main

import android.os.Bundle
import android.webkit.WebViewClient

import ralletor.com.mobile_middle3_android.R
import ralletor.com.mobile_middle3_android.base.BaseActivity

import kotlinx.android.synthetic.main.activity_web.*

/**
 * 网页：显示传入的标题（title）和地址（url）
 */
class WebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        setLeftBtn(true)
        setTextTitle("" + intent.getStringExtra("title"))
        // 页面内的链接仍在本页打开
        webView.webViewClient = WebViewClient()
        // Both extras are read once in onCreate, so showing a different page needs a new screen.
        webView.loadUrl("" + intent.getStringExtra("url"))
    }
}
