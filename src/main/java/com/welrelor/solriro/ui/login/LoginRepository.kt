/*
 * Each suspend method passes its arguments unchanged to one ApiClient.apiService call and returns
 * what apiData() yields from the response.
 */
package com.welrelor.solriro.ui.login

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.UserInfo

class LoginRepository {

    /**
     * Unlike the login methods, this yields an Int rather than a UserInfo.
     */
    suspend fun getCode(phone: String): Int {
        return ApiClient.apiService.loginBySms(phone).apiData()
    }

    suspend fun login(account: String, password: String, type: String): UserInfo {
        return ApiClient.apiService.loginByPassword(account, password, type).apiData()
    }

    suspend fun loginForMobileDev(mobile: String, deviceId: String): UserInfo {
        return ApiClient.apiService.loginByMobileDevice(mobile, deviceId).apiData()
    }

    suspend fun loginForSmsCode(phone: String, code: String, type: String): UserInfo {
        return ApiClient.apiService.loginByVerifyCode(phone, code, type).apiData()
    }

    /**
     * Both code and state go to loginByWeChat unchanged.
     */
    suspend fun loginForWeChat(code: String, state: String): UserInfo {
        return ApiClient.apiService.loginByWeChat(code, state).apiData()
    }

}
