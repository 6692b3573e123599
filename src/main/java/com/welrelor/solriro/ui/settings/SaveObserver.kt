/*
 * Responds to ModifyUserActivity's view-model results, with the index, not the emitted value,
 * choosing the response. Both branches dismiss the progress dialog; only index 0 also saves and
 * closes the screen.
 */
package com.welrelor.solriro.ui.settings

import androidx.lifecycle.Observer
import app.util.SpUtils
import i.a.a.e.session.UserSession
import app.login.GsonHolder
import app.data.EventBus
import app.data.UserInfoUpdateEvent
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.App

class SaveObserver<T>(private val index: Int, private val owner: ModifyUserActivity) : Observer<T> {

    override fun onChanged(value: T) {
        when (index) {
            0 -> {
                owner.run {
                    dismissProgressDialog()
                    UserSession.cachedUserInfo = this.userInfo
                    val userInfoJson = GsonHolder.gson.toJson(UserSession.cachedUserInfo)
                    // Uses the same file and key from which ModifyUserActivity.initView restores
                    // the user, so the next visit reads this saved state.
                    SpUtils.put("sp_user_info", App.getContext(), "userInfo", userInfoJson)
                    ToastUtils.show("修改成功")
                    EventBus.post(UserInfoUpdateEvent())

                    finish()
                }
            }
            1 -> {
                owner.run {
                    dismissProgressDialog()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
