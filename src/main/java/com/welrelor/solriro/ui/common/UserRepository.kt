/*
 * Suspending account calls for verification codes, password reset and change, phone binding,
 * profile update, cancellation and publish counts, each run on ApiClient.apiService and returned
 * through apiData() as its typed result.
 */
package com.welrelor.solriro.ui.common

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.model.bean.UserPublishInfo

class UserRepository {
	suspend fun getCode(phone: String): Int {
		return ApiClient.apiService.run {
			sendVerificationCode(phone)
		}.apiData()
	}
	
	suspend fun getUserMsg(id: Int): UserInfo {
		return ApiClient.apiService.run {
			getCustomerType(id)
		}.apiData()
	}
	
	suspend fun forgetByPwd(phone: String, password: String, code: String): Int {
		return ApiClient.apiService.run {
			resetPasswordByPwd(phone, password, code)
		}.apiData()
	}
	
	suspend fun forgetBySMS(phone: String): Int {
		return ApiClient.apiService.run {
			resetPasswordBySms(phone)
		}.apiData()
	}
	
	suspend fun modifyByPwd(phone: String, password: String, id: Int): Int {
		return ApiClient.apiService.run {
			changePassword(phone, password, id)
		}.apiData()
	}
	
	suspend fun updateByPhone(phone: String, password: String, id: Int): Int {
		return ApiClient.apiService.run {
			updateCustomerByPhone(phone, password, id)
		}.apiData()
	}
	
	/**
	 * The map is forwarded as is, so its keys must match what bindPhoneByCode expects; the bound
	 * UserInfo comes back.
	 */
	suspend fun wxBindPhoneCode(map: Map<String, Any>): UserInfo {
		return ApiClient.apiService.run {
			bindPhoneByCode(map)
		}.apiData()
	}
	
	suspend fun updateCustomer(map: Map<String, Any>): Int {
		return ApiClient.apiService.run {
			// Inside run the receiver is apiService, so this call resolves to the service's
			// updateCustomer, not to this repository method of the same name; cancelCustomer below
			// works the same way.
			updateCustomer(map)
		}.apiData()
	}
	
	suspend fun cancelCustomer(customerId: Int): Int {
		return ApiClient.apiService.run {
			cancelCustomer(customerId)
		}.apiData()
	}
	
	suspend fun myPubIntroCount(page: Int, pageSize: Int): UserPublishInfo {
		return ApiClient.apiService.run {
			getMyPublishedStrategyCount(page, pageSize)
		}.apiData()
	}
	
}
