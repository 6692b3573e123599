package app.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.hjq.toast.ToastUtils

/**
 * Alipay: opens the Alipay app with the order string the server signed for the order. Started on
 * a worker thread by the paying screens; the user-facing outcome is reported on the main thread.
 */
class PayRunnable(private val activity: Activity, private val payInfo: String) : Runnable {

    override fun run() {
        val uri = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(payInfo))
        activity.runOnUiThread {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                ToastUtils.show("请先安装支付宝")
            }
        }
    }
}
