/*
 * Provides thin suspend wrappers over ApiClient.apiService that unwrap each response with
 * apiData(), so getCode yields an Int and register yields a UserInfo.
 */
package com.welrelor.solriro.ui.register

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.UserInfo

class RegisterRepository {

    suspend fun getCode(phone: String): Int{
       return ApiClient.apiService.sendVerificationCode(phone).apiData()
    }

    suspend fun register(userName: String, pwd: String, phone: String, code: String, cid: String): UserInfo {
        return ApiClient.apiService.register(userName, pwd, phone, code, cid).apiData()
    }
}
