package com.welrelor.solriro.ui.login

import android.text.TextUtils
import com.welrelor.solriro.App
import app.base.BaseViewModel
import i.a.a.e.session.UserSession
import app.login.GsonHolder
import common.support.android.content.prefs.SpUtils
import common.widget.toast.ToastUtils
import r.p.y_2

class LoginViewModel : BaseViewModel() {

    /**
     * Created on first use, then shared by every call.
     */
    private val loginRepository by lazy {
        LoginRepository()
    }

    val loginSuccess = y_2<Boolean>()

    val loading = y_2<Boolean>()

    val phoneBound = y_2<Boolean>()

    fun getCode(phone: String) {
        launch({
            loginRepository.getCode(phone)
        }, {
            // Only failure is reported; a successful send emits nothing.
            ToastUtils.showToast("发送验证码错误")
        })
    }

    fun login(account: String, password: String) {
        launch({
            loading.value = true
            val token = loginRepository.login(
                account,
                password,
                SpUtils.getString("sp_settings", App.getInstance(), "gtCid", "")
            )
            // Cache first: the JSON saved below is serialized from this cached value, so swapping
            // the two steps would persist the previous user.
            UserSession.cachedUserInfo = token
            SpUtils.putString(
                "sp_user_info",
                App.getInstance(),
                "userInfo",
                GsonHolder.gson.toJson(UserSession.cachedUserInfo)
            )
            // Loading is cleared before success is reported, so observers of loginSuccess see a
            // settled state.
            loading.value = false
            loginSuccess.value = true
        }, {
            // On failure both flags reset, and false lets the screen tell failure apart from idle.
            loading.value = false
            loginSuccess.value = false
        })
    }


    fun loginForWeChat(code: String) {
        launch({
            val userInfo = loginRepository.loginForWeChat(
                code,
                SpUtils.getString("sp_settings", App.getInstance(), "gtCid", "")
            )
            // Only the bound-phone state is emitted here; this path neither caches nor persists
            // the user info, so observers continue the flow from phoneBound.
            if (TextUtils.isEmpty(userInfo.customer.phone)) {
                // 没有绑定手机号
                phoneBound.value = false
            } else {
                // 已绑定手机号
                phoneBound.value = true
            }
        })
    }

    fun loginForMobileDev(code: String) {
        launch({
            val userInfo = loginRepository.loginForMobileDev(
                code,
                SpUtils.getString("sp_settings", App.getInstance(), "gtCid", "")
            )
            UserSession.cachedUserInfo = userInfo
            SpUtils.putString(
                "sp_user_info",
                App.getInstance(),
                "userInfo",
                GsonHolder.gson.toJson(UserSession.cachedUserInfo)
            )
            // Unlike the password and SMS paths, this one never toggles loading.
            loginSuccess.value = true
        })
    }

    fun loginForSmsCode(phone: String, code: String) {
        launch({
            loading.value = true
            val userInfo = loginRepository.loginForSmsCode(
                phone,
                code,
                SpUtils.getString("sp_settings", App.getInstance(), "gtCid", "")
            )
            UserSession.cachedUserInfo = userInfo
            SpUtils.putString(
                "sp_user_info",
                App.getInstance(),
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
