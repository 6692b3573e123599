/*
 * Handles the login screen's option clicks, choosing the action from the index fixed at
 * construction. Back finishes the activity. Password and code open their own screens and forward
 * the activity's current checkLogin. WeChat first requires the agreement box to be checked and the
 * client to be installed, then sends a SendAuth request through WxApiHolder.api.
 */
package com.welrelor.solriro.ui.login

import android.view.View
import app.util.BundleUtils
import app.navigation.ActivityStack
import app.login.WxApiHolder
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.R
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * index should be one of the four constants in the companion object. Any other value is accepted
 * here, but onClick throws NullPointerException when clicked.
 */
internal class LoginOptionClickListener(
    private val index: Int,
    private val activity: LoginActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            FINISH_INDEX -> {
                activity.finish()
            }
            PASSWORD_INDEX -> {
                ActivityStack.startActivity(
                    LoginPasswordActivity::class.java,
                    BundleUtils.toMap(
                        Pair(
                            "checkLogin", activity.checkLogin
                        )
                    )
                )
            }
            WX_INDEX -> {
                // The box is read at click time, so it reflects the user's current choice.
                if (!activity.binding.cbRead.isChecked) {
                    ToastUtils.show(activity.getString(R.string.please_agree_user_agreement_first))
                    return
                }
                // Does nothing when api is null.
                WxApiHolder.api?.run {
                    // Inside run, isWXAppInstalled and sendReq refer to the api object, and return
                    // exits onClick entirely.
                    if (!isWXAppInstalled) {
                        ToastUtils.show("您的设备未安装微信客户端")
                        return
                    }
                    val req = SendAuth.Req()
                    // The scope and state are sent with the auth request; nothing here reads the
                    // reply.
                    req.scope = "snsapi_userinfo"
                    req.state = "login"
                    sendReq(req)
                }
            }
            CODE_INDEX -> {
                ActivityStack.startActivity(
                    LoginCodeActivity::class.java,
                    BundleUtils.toMap(
                        Pair(
                            "checkLogin", activity.checkLogin
                        )
                    )
                )
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        /**
         * The values only need to be distinct, because they are matched against each other in
         * onClick.
         */
        const val FINISH_INDEX = 0x0
        const val WX_INDEX = 0x1
        const val PASSWORD_INDEX = 0x2
        const val CODE_INDEX = 0x3
    }

}
