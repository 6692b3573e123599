/*
 * Handles token results from the gateway auth SDK and does all work on the activity's UI thread.
 * On failure it hides the login loading view and calls onFinish. On success it parses the JSON
 * into a TokenRet. Only code 600000 closes the login page and passes the token to onMessage, and
 * 600024 and 600001 are only logged.
 */
package app.login

import app.log.util.LogUtils
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.welrelor.solriro.base.BaseActivity

class AuthTokenListener(val activity: BaseActivity, val callback: ActionListener?) : TokenResultListener {
    override fun onTokenFailed(ret: String) {
        LogUtils.log("onTokenFailed:$ret")
        activity.runOnUiThread {
            AliAuthHelper.mAlicomAuthHelper.hideLoginLoading()
            LogUtils.log("失败:\n$ret")
            callback?.onFinish()
        }
    }

    override fun onTokenSuccess(ret: String) {
        LogUtils.log("onTokenSuccess:$ret")
        activity.runOnUiThread {
            LogUtils.log("onTokenSuccess:$ret")
            // If parsing fails, tokenRet stays null, so none of the code checks match and the
            // callback is never called.
            var tokenRet: TokenRet? = null
            try {
                tokenRet = GsonHolder.gson.fromJson(ret, TokenRet::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (tokenRet != null && "600024" == tokenRet.code) {
                LogUtils.log("终端自检成功:\n$ret")
            }
            if (tokenRet != null && "600001" == tokenRet.code) {
                LogUtils.log("唤起授权页成功:\n$ret")
            }
            if (tokenRet != null && "600000" == tokenRet.code) {
                //获取loginToken成功
                AliAuthHelper.mAlicomAuthHelper.quitLoginPage()
                LogUtils.log("获取token成功:\n$ret")
                callback?.onMessage(tokenRet.token)
            }
        }
    }
}
