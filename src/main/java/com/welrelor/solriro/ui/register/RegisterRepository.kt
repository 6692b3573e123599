package com.welrelor.solriro.ui.register

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.UserInfo

class RegisterRepository {

    /**
     * Both calls return the apiData() payload of the shared ApiClient service response.
     */
    suspend fun getCode(phone: String): Int{
       return ApiClient.getApiService().sendVerificationCode(phone).apiData()
    }

    suspend fun register(userName: String, verificationCode: String, pwd: String, phone: String, sex: String): UserInfo {
        return ApiClient.getApiService().registerCustomer(userName, verificationCode, pwd, phone, sex).apiData()
    }
}
