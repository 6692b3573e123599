/*
 * Shows a web page in a Tencent SMTT WebView below a title bar. initView inflates the layout and
 * wires the title bar's left button, and initData then reads the URL and title from the intent,
 * creates the WebView, adds it to the container and configures it. initData writes to the binding
 * that initView sets. The title bar follows the current history entry through updateTitle, which
 * runs when a page reports its title and after a back step. Back actions walk the WebView history
 * before finishing, and onDestroy tears the WebView down.
 */
package com.welrelor.solriro.ui.detail

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.binding.FrameTitleBinding
import app.base.ui.SimpleBaseDelegate
import app.login.DetailWebViewClient
import com.hjq.bar.OnTitleBarListener
import com.welrelor.solriro.base.BaseVmActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

class DetailActivity : BaseVmActivity<SimpleBaseDelegate>() {

    private var url: String? = null

    private lateinit var binding: FrameTitleBinding
    private lateinit var webView: WebView

    override fun initView() {
        binding = FrameTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                // webView is assigned only in initData, so this listener relies on initData having
                // run.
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
        // The current page is replaced with a blank one and the history is cleared. The view is
        // then detached from its parent before destroy, so no layout keeps a destroyed view.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {

        // Both extras are optional. A missing webUrl leaves url null and nothing loads, and a
        // missing or empty webTitle keeps the title bar's current title.
        try {
            url = intent.getStringExtra("webUrl")
            val title = intent.getStringExtra("webTitle")
            if (!title.isNullOrEmpty()) {
                binding.titleBar.title = title
            }
        } catch (e: Exception) {
        }

        webView = WebView(this)
        url?.let { webView.loadUrl(it) }
        binding.container.addView(webView)

        webView.settings.javaScriptEnabled = true
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webView.settings.setSupportZoom(true) // 支持 webView 调用缩放
        webView.settings.loadsImagesAutomatically = true // 支持 webView 加载图片资源
        webView.settings.setGeolocationEnabled(true) // 开启地理定位
        webView.settings.javaScriptCanOpenWindowsAutomatically = true // 设置允许JS弹窗
        webView.settings.defaultTextEncodingName = "UTF-8" // 支持中文编码
        webView.settings.domStorageEnabled = true          //设置适应Html5
        webView.settings.setDatabaseEnabled(true)
        webView.settings.setAppCacheEnabled(true)
        webView.settings.blockNetworkImage = false // 允许加载网络图片

        // Each extension is used only when it is non-null, and a failure while enabling cutout
        // display is printed and ignored.
        if (webView.settingsExtension != null) {
            try {
                webView.settingsExtension.setDisplayCutoutEnable(true) // 支持凹槽屏
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        if (webView.x5WebViewExtension != null) { // 隐藏内核滚动条
            val webExtension = webView.x5WebViewExtension
            webExtension.isVerticalScrollBarEnabled = false
            webExtension.isHorizontalScrollBarEnabled = false
        }

        webView.webViewClient = DetailWebViewClient()
        // Every received title triggers updateTitle, which reads the current history entry and
        // does not use the title argument.
        webView.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                updateTitle()
            }
        }
    }

    override fun getViewModelClass() = SimpleBaseDelegate::class.java

    private fun updateTitle() {

        // The title comes from the current back/forward item, so it stays right after goBack as
        // well as after a new load.
        val list = webView.copyBackForwardList()
        val item = list.currentItem
        binding.titleBar.title = item.title
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // If history allows, this goes back one page, refreshes the title and consumes the key.
        // Otherwise it finishes the activity and still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack()
                updateTitle()
                return true
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
