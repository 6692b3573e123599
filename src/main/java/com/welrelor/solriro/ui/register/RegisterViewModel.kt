package com.welrelor.solriro.ui.register

import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.UserInfo
import app.base.BaseViewModel
import i.a.a.e.session.UserSession
import app.login.GsonHolder
import i.c.a.a.a.d8
import i.j.c.j
import r.p.y_2

class RegisterViewModel : BaseViewModel() {

    private val registerRepository by lazy {
        RegisterRepository()
    }

    val loading = y_2<Boolean>()

    // 用户信息
    val userInfo = y_2<UserInfo>()

    fun getCode(phone: String) {
        launch({
            registerRepository.getCode(phone).toString()
        }, {
            j.a("发送验证码错误")
        })
    }

    fun register(userName: String, pwd: String, phone: String, code: String) {
        launch({
            loading.value = true
            val cid = d8.q0("sp_settings", App.instance, "gtCid", "")
            val info = registerRepository.register(userName, pwd, phone, code, cid)
            //保存用户信息
            UserSession.cachedUserInfo = info
            // Stored as JSON under "sp_user_info"/"userInfo". BindPhoneActivity reads this same
            // key back when the in-memory session is empty.
            d8.S0("sp_user_info", App.instance, "userInfo", GsonHolder.gson.toJson(UserSession.cachedUserInfo))
            userInfo.value = info
            // loading is reset on both the success and the error path, so a failed registration
            // never leaves it true.
            loading.value = false
        }, {
            loading.value = false
        })
    }

}
