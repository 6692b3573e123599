/*
 * Receives WeChat SDK callbacks in a short-lived activity and turns a successful login
 * authorization into a token request on EventBus. onCreate reuses the API shared through
 * WxApiHolder, or creates and registers one on first use. It then hands the launching intent to
 * handleIntent, which calls back onReq or onResp here, and finishes. Subscribe-message results and
 * failed responses post nothing.
 */
package com.welrelor.solriro.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welrelor.solriro.model.bean.WXGetTokenReq
import app.login.WxApiHolder
import app.data.EventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 首次使用时创建并注册微信API
        val api = WxApiHolder.api ?: run {
            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(applicationContext, "WX_APP_ID_PLACEHOLDER", false)
            WxApiHolder.api = iwxapi
            iwxapi.registerApp("WX_APP_ID_PLACEHOLDER")
            iwxapi
        }

        api.handleIntent(intent, this)

        // Finishing right after handleIntent keeps this activity from staying on screen.
        finish()
    }

    override fun onReq(req: BaseReq) {
        when (req.type) {
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                req as ShowMessageFromWX.Req
                finish()
            }
        }
    }

    override fun onResp(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            try {
                if (resp is SubscribeMessage.Resp) {
                    // 订阅消息的回调不做处理
                } else {
                    val sendResp = resp as? SendAuth.Resp
                    if (sendResp != null) {
                        // The auth code and state returned by the login flow go into the token
                        // request posted to listeners.
                        val tokenReq = WXGetTokenReq(sendResp.code, sendResp.state)
                        EventBus.post(tokenReq)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

}
