package app.login

import android.app.Activity
import app.data.EventBus
import app.data.AlipaySuccessEvent
import com.alipay.sdk.app.PayTask
import com.hjq.toast.ToastUtils

/**
 * Alipay: pays the order string the server signed for the order with Alipay's PayTask. Started on
 * a worker thread by the paying screens; on the main thread a paid result ("9000") posts AlipaySuccessEvent,
 * any other shows the result's message.
 */
class PayRunnable(private val activity: Activity, private val payInfo: String) : Runnable {

    override fun run() {
        val result = PayTask(activity).payV2(payInfo, true)
        activity.runOnUiThread {
            if (result["resultStatus"] == "9000") {
                EventBus.post(AlipaySuccessEvent())
            } else {
                ToastUtils.show(result["memo"])
            }
        }
    }
}
