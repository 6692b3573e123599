package app.login

import android.app.Activity
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Hands the pay parameters the server created for an order to WeChat. WeChat answers in
 * WXPayEntryActivity, which posts WeChatPaySuccessEvent on success.
 */
object WeChatPay {

    fun pay(
        activity: Activity,
        appId: String,
        partnerId: String,
        prepayId: String,
        packageValue: String,
        nonceStr: String,
        timeStamp: String,
        sign: String
    ) {
        val api = WxApiHolder.api ?: WXAPIFactory.createWXAPI(activity, appId, true).also {
            it.registerApp(appId)
            WxApiHolder.api = it
        }
        if (!api.isWXAppInstalled) {
            ToastUtils.show("请先安装微信")
            return
        }
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        api.sendReq(req)
    }
}
