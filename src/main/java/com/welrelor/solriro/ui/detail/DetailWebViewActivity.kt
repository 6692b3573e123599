/*
 * Shows a web page in the platform android.webkit.WebView below a title bar, in the same flow as
 * DetailActivity. initView sets up the title bar's back action, initData reads webUrl and webTitle
 * from the intent and adds a new WebView that loads the URL, and onDestroy blanks, detaches and
 * destroys it. No WebSettings are changed and no clients are set, so the title bar keeps the
 * intent's title while browsing.
 */
package com.welrelor.solriro.ui.detail

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.binding.FrameTitleBinding
import app.base.ui.SimpleBaseDelegate
import com.hjq.bar.OnTitleBarListener
import com.welrelor.solriro.base.BaseVmActivity

class DetailWebViewActivity : BaseVmActivity<SimpleBaseDelegate>() {

    private var url: String? = null

    private lateinit var binding: FrameTitleBinding
    private lateinit var webView: WebView

    override fun initView() {
        binding = FrameTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }

            override fun onTitleClick(v: View) {}

            override fun onRightClick(v: View) {}
        })
    }

    override fun onDestroy() {
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    override fun initData() {

        try {
            url = intent.getStringExtra("webUrl")
            val title = intent.getStringExtra("webTitle")
            if (!title.isNullOrEmpty()) {
                binding.titleBar.title = title
            }
        } catch (e: Exception) {
        }

        webView = WebView(this)
        // A missing webUrl leaves the WebView empty.
        url?.let { webView.loadUrl(it) }
        binding.container.addView(webView)
    }

    override fun getViewModelClass() = SimpleBaseDelegate::class.java

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While page history exists, the back key steps back and returns true to consume the
            // event. Otherwise the activity finishes.
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
