/*
 * Backs the sign-up screen: getCode and register each hand a RegisterRepository call to launch,
 * with a second block for failure. On success, register caches the returned UserInfo in
 * UserSession, saves it as JSON and then publishes it on userInfo, with loading set true before
 * the call and false after it.
 */
package com.welrelor.solriro.ui.register

import androidx.lifecycle.MutableLiveData
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.UserInfo
import app.base.BaseViewModel
import i.a.a.e.session.UserSession
import app.login.GsonHolder
import app.util.SpUtils
import com.hjq.toast.ToastUtils

class RegisterViewModel : BaseViewModel() {

    private val registerRepository by lazy {
        RegisterRepository()
    }

    val loading = MutableLiveData<Boolean>()

    // 用户信息
    val userInfo = MutableLiveData<UserInfo>()

    fun getCode(phone: String) {
        launch({
            registerRepository.getCode(phone).toString()
        }, {
            ToastUtils.show("发送验证码错误")
        })
    }

    fun register(userName: String, pwd: String, phone: String, code: String) {
        launch({
            loading.value = true
            // Reads the saved gtCid, or an empty string if none was stored, and sends it with the
            // registration.
            val cid = SpUtils.get("sp_settings", App.getContext(), "gtCid", "") as String
            val info = registerRepository.register(userName, pwd, phone, code, cid)
            //保存用户信息
            UserSession.cachedUserInfo = info
            SpUtils.put("sp_user_info", App.getContext(), "userInfo", GsonHolder.gson.toJson(UserSession.cachedUserInfo))
            userInfo.value = info
            loading.value = false
        }, {
            loading.value = false
        })
    }

}
