package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Keeps http(s) links inside DetailActivity's WebView; other schemes (tel:, mailto:, app links)
 * go to the app that handles them, and are dropped when none does.
 */
class DetailWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        // false lets the WebView load the page itself
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        return true
    }
}
