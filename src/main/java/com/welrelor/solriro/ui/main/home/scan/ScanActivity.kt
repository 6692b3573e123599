/*
 * Shows a camera scan view and acts as its delegate: initView registers this activity with the
 * view, the lifecycle methods drive the view, and e receives each decoded string. A result opens
 * in DetailActivity only when its scheme and host match one entry in a fixed allow-list of
 * origins, and then the scanner closes. Any other result is dropped and the screen stays open. g
 * adds or removes a hint about darkness in the scan box text.
 */
package com.welrelor.solriro.ui.main.home.scan

import android.net.Uri
import android.view.View
import app.binding.ScanViewBinding
import app.media.TitleBarListener
import app.navigation.ActivityStack
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.detail.DetailActivity
import com.welrelor.solriro.ui.main.home.HomeViewModel
import com.hjq.toast.ToastUtils

class ScanActivity : BaseVmActivity<HomeViewModel>(), QRCodeView.b {

    lateinit var binding: ScanViewBinding
    lateinit var zxingView: ZXingView

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java
    override fun initView() {
        binding = ScanViewBinding.inflate(layoutInflater)
        val rootView = binding.rootLayout
        setContentView(rootView)
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })
        zxingView = binding.scanView
        // Registers this activity as the QRCodeView.b implementation, so the overrides e, c and g
        // below are called from the view.
        zxingView.setDelegate(this)
    }

    override fun observeViewModel() = with(viewModel) {

    }

    override fun onStart() {
        super.onStart()
        zxingView.h()
        zxingView.e = true
        zxingView.h()
        zxingView.f()
        zxingView.c?.visibility = View.VISIBLE

    }

    override fun onStop() {
        super.onStop()
        zxingView.j()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        zxingView.j()
        zxingView.d = null
    }

    /**
     * The flag and the two calls at the top run before the result is examined, so they happen on
     * every callback, whether or not a page is opened.
     */
    override fun e(result: String?) {

        zxingView.e = true
        zxingView.h()
        zxingView.f()

        // Null results, empty results and strings without "http" are ignored. A candidate is
        // checked against every allowed origin. No two entries share the same scheme and host, so
        // at most one can match.
        if (!result.isNullOrEmpty()){
            if (result.contains("http") || result.contains("https")) {
                val urlList = arrayOf("https://wlb.venue-portal.example", "http://test.venue-portal.example", "https://wlb.h5.venue-portal.example", "http://wlb.venue-portal.example", "http://wlb.h5.venue-portal.example")
                for (url in urlList) {
                    if (matchesOrigin(result, url)) {
                        ActivityStack.startActivity(DetailActivity::class.java, mapOf("webUrl" to result))
                        finish()
                    }
                }
            }
        }

    }

    private fun matchesOrigin(candidate: String, allowed: String): Boolean {
        val uri = Uri.parse(candidate.trim())
        val base = Uri.parse(allowed)
        val host = uri.host ?: return false
        return uri.scheme.equals(base.scheme, ignoreCase = true) && host.equals(base.host, ignoreCase = true)
    }

    /**
     * Only shows an error toast; the activity stays open.
     */
    override fun c() {
        ToastUtils.show("扫码功能异常")
    }


    /**
     * Adds the darkness hint at most once. When it is no longer dark, the text is cut at the
     * hint's first position, which also drops anything appended after the hint.
     */
    override fun g(isDark: Boolean) {
        val tipText = zxingView.scanBoxView.tipText
        if(isDark){
            if(!tipText.contains("\n环境过暗，请打开闪光灯")){
                zxingView.scanBoxView.tipText = tipText+"\n环境过暗，请打开闪光灯"
            }
        }else{
            if(tipText.contains("\n环境过暗，请打开闪光灯")){
                val substring = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"))
                zxingView.scanBoxView.tipText = substring
            }
        }
    }

}
