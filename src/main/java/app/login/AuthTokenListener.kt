package app.login

import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.welrelor.solriro.base.BaseActivity

/**
 * Every callback body runs through runOnUiThread, because it touches the login page and the
 * callback.
 */
class AuthTokenListener(val activity: BaseActivity, val callback: ActionListener?) : TokenResultListener {
    /**
     * Every failure hides the loading view and ends with onFinish. onMessage is never called from
     * this path.
     */
    override fun onTokenFailed(ret: String) {
        i.m.a.e.b("onTokenFailed:$ret")
        activity.runOnUiThread {
            AliAuthHelper.mAlicomAuthHelper.hideLoginLoading()
            i.m.a.e.b("失败:\n$ret")
            callback?.onFinish()
        }
    }

    override fun onTokenSuccess(ret: String) {
        i.m.a.e.b("onTokenSuccess:$ret")
        activity.runOnUiThread {
            i.m.a.e.a("onTokenSuccess:$ret")
            var tokenRet: TokenRet? = null
            try {
                // If the JSON cannot be parsed, tokenRet stays null and no branch below runs, so
                // the callback receives nothing.
                tokenRet = GsonHolder.gson.fromJson(ret, TokenRet::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (tokenRet != null && "600024" == tokenRet.code) {
                i.m.a.e.b("终端自检成功:\n$ret")
            }
            if (tokenRet != null && "600001" == tokenRet.code) {
                i.m.a.e.b("唤起授权页成功:\n$ret")
            }
            // Only this code closes the login page and passes on the token. The other codes are
            // only logged.
            if (tokenRet != null && "600000" == tokenRet.code) {
                //获取loginToken成功
                AliAuthHelper.mAlicomAuthHelper.quitLoginPage()
                i.m.a.e.b("获取token成功:\n$ret")
                callback?.onMessage(tokenRet.token)
            }
        }
    }
}
