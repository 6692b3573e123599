package app.login

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.welrelor.solriro.base.BaseActivity

/**
 * One-click phone login through Aliyun number authentication. The result reaches the callback
 * through AuthTokenListener: onMessage with the login token, or onFinish when the SDK fails (for
 * example when the carrier gateway is not available), so the screen can offer its other logins.
 */
object AliAuthHelper {

    /** Time the SDK may take to hand out the token. */
    private const val TOKEN_TIMEOUT_MS = 5000

    /** Set by startAuth; AuthTokenListener closes the SDK's login page and loading through it. */
    lateinit var mAlicomAuthHelper: PhoneNumberAuthHelper

    fun startAuth(activity: BaseActivity, callback: ActionListener?) {
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(
            activity.applicationContext,
            AuthTokenListener(activity, callback)
        )
        mAlicomAuthHelper.getLoginToken(activity, TOKEN_TIMEOUT_MS)
    }
}
