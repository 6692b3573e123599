/*
 * Runs the login screen's sign-in flows. Each login method calls LoginRepository inside launch,
 * stores the returned user in UserSession.cachedUserInfo, and saves it as JSON under "userInfo" in
 * sp_user_info. It then reports the outcome through the LiveData fields the screen observes. Only
 * the WeChat path can stop before saving, and it emits phoneBound rather than loginSuccess.
 */
package com.welrelor.solriro.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.welrelor.solriro.App
import app.base.BaseViewModel
import i.a.a.e.session.UserSession
import app.login.GsonHolder
import app.util.SpUtils
import com.hjq.toast.ToastUtils

class LoginViewModel : BaseViewModel() {

    /**
     * Lazy, so the repository is built on first use and then shared by every call in this view
     * model.
     */
    private val loginRepository by lazy {
        LoginRepository()
    }

    val loginSuccess = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    val phoneBound = MutableLiveData<Boolean>()

    fun getCode(phone: String) {
        launch({
            loginRepository.getCode(phone)
        }, {
            ToastUtils.show("发送验证码错误")
        })
    }

    fun login(account: String, password: String) {
        launch({
            loading.value = true
            // The "gtCid" value falls back to an empty string when nothing is stored; the cast
            // throws if a non-String was stored under that key.
            val token = loginRepository.login(
                account,
                password,
                SpUtils.get("sp_settings", App.getContext(), "gtCid", "") as String
            )
            // The session is set first so that the JSON written next serializes the same object
            // the session holds.
            UserSession.cachedUserInfo = token
            SpUtils.put(
                "sp_user_info",
                App.getContext(),
                "userInfo",
                GsonHolder.gson.toJson(UserSession.cachedUserInfo)
            )
            // loading is cleared before loginSuccess fires, so an observer that navigates away
            // does not leave the spinner flag set.
            loading.value = false
            loginSuccess.value = true
        }, {
            // The second block resets both flags, so the screen can stop its spinner and show a
            // failed login.
            loading.value = false
            loginSuccess.value = false
        })
    }


    fun loginForWeChat(code: String) {
        launch({
            val userInfo = loginRepository.loginForWeChat(
                code,
                SpUtils.get("sp_settings", App.getContext(), "gtCid", "") as String
            )
            // The user is cached before phoneBound is emitted: BindPhoneActivity reads the WeChat
            // customer from the session. It is persisted (logged in) only once a phone is bound.
            UserSession.cachedUserInfo = userInfo
            // TextUtils.isEmpty treats both a null and an empty phone as unbound.
            if (TextUtils.isEmpty(userInfo.customer.phone)) {
                // 没有绑定手机号
                phoneBound.value = false
            } else {
                // 已绑定手机号
                SpUtils.put(
                    "sp_user_info",
                    App.getContext(),
                    "userInfo",
                    GsonHolder.gson.toJson(UserSession.cachedUserInfo)
                )
                phoneBound.value = true
            }
        })
    }

    fun loginForMobileDev(code: String) {
        // No loading flag and no second block here, so this path never emits false on
        // loginSuccess.
        launch({
            val userInfo = loginRepository.loginForMobileDev(
                code,
                SpUtils.get("sp_settings", App.getContext(), "gtCid", "") as String
            )
            UserSession.cachedUserInfo = userInfo
            SpUtils.put(
                "sp_user_info",
                App.getContext(),
                "userInfo",
                GsonHolder.gson.toJson(UserSession.cachedUserInfo)
            )
            loginSuccess.value = true
        })
    }

    fun loginForSmsCode(phone: String, code: String) {
        launch({
            loading.value = true
            val userInfo = loginRepository.loginForSmsCode(
                phone,
                code,
                SpUtils.get("sp_settings", App.getContext(), "gtCid", "") as String
            )
            UserSession.cachedUserInfo = userInfo
            SpUtils.put(
                "sp_user_info",
                App.getContext(),
                "userInfo",
                GsonHolder.gson.toJson(UserSession.cachedUserInfo)
            )
            loading.value = false
            loginSuccess.value = true
        }, {
            loading.value = false
            loginSuccess.value = false
        })
    }
}
