/*
 * Turns a Boolean result from LoginActivity's view model into navigation, with the index choosing
 * the branch. On success, both branches post LoginSuccessEvent, open MainActivity unless
 * checkLogin is set, and finish the activity. Only the one-click branch acts on false, by opening
 * BindPhoneActivity with checkLogin. A false WeChat result does nothing.
 */
package com.welrelor.solriro.ui.login

import androidx.lifecycle.Observer
import app.util.BundleUtils
import app.navigation.ActivityStack
import app.data.EventBus
import app.data.LoginSuccessEvent
import com.welrelor.solriro.ui.main.MainActivity
import com.welrelor.solriro.ui.settings.BindPhoneActivity

internal class LoginStateObserver(
    private val index: Int,
    private val activity: LoginActivity
) : Observer<Boolean> {

    override fun onChanged(success: Boolean) {
        when (index) {
            WX_INDEX -> {
                if (success) {
                    // The LoginSuccessEvent is posted before finish so every subscriber, including
                    // LoginActivity, can close.
                    EventBus.post(LoginSuccessEvent())
                    // If checkLogin is true, no new MainActivity is opened, and finishing reveals
                    // whatever screen lies underneath.
                    if (!activity.checkLogin) {
                        ActivityStack.startActivity(MainActivity::class.java)
                    }
                    activity.finish()
                }
            }
            ALI_INDEX -> {
                if (success) {
                    EventBus.post(LoginSuccessEvent())
                    if (!activity.checkLogin) {
                        ActivityStack.startActivity(MainActivity::class.java)
                    }
                    activity.finish()
                } else {
                    // LoginActivity is not finished here, so it remains on the stack under
                    // BindPhoneActivity.
                    ActivityStack.startActivity(
                        BindPhoneActivity::class.java,
                        BundleUtils.toMap(Pair("checkLogin", activity.checkLogin))
                    )
                }
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        /**
         * These values are separate from LoginOptionClickListener's constants; for example,
         * WX_INDEX is 0 here but 1 there.
         */
        const val WX_INDEX = 0x0
        const val ALI_INDEX = 0x1
    }

}
