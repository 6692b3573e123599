/*
 * Receives WeChat pay results and posts a WeChatPaySuccessEvent on EventBus when a payment
 * succeeds. Both onCreate and onNewIntent pass the intent through the API shared in WxApiHolder,
 * creating and registering it on first use. handleIntent then calls back onResp, which decides
 * whether to post.
 */
package com.welrelor.solriro.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.login.WxApiHolder
import app.data.WeChatPaySuccessEvent
import app.data.EventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 在应用里微信支付后，支付结果通过WXPayEntryActivity回调告知支付状态
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing through onNewIntent gives a first launch and a relaunch of an existing instance
        // the same handling.
        onNewIntent(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newest payment result instead of the launching
        // one.
        setIntent(intent)

        // 首次使用时创建并注册微信API
        val api = WxApiHolder.api ?: run {
            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
            WxApiHolder.api = iwxapi
            iwxapi.registerApp("WX_APP_ID_PLACEHOLDER")
            iwxapi
        }
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp) {
        // A WeChatPaySuccessEvent instance is posted only for a successful pay response.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.post(WeChatPaySuccessEvent())
        }
        // Failed, cancelled and non-pay responses also reach this line and close the activity.
        finish()
    }

}
