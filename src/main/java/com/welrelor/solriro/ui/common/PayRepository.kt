/*
 * Suspend wrappers that fetch payment data from ApiClient.apiService, returning apiData() of each
 * response and keeping no state.
 */
package com.welrelor.solriro.ui.common

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.WXPayResultInfo

class PayRepository {
    /**
     * Alipay calls yield a String, while the WeChat calls yield a WXPayResultInfo.
     */
    suspend fun aliPay(orderInfo: String): String {
        return ApiClient.apiService.payByAlipay(orderInfo).apiData()
    }

    /**
     * The goods variants take an order number and coupon id instead of one order info string.
     */
    suspend fun aliPayGoods(orderNo: String, couponId: String): String {
        return ApiClient.apiService.payGoodsByAlipay(orderNo, couponId).apiData()
    }

    suspend fun wechatPay(orderInfo: String): WXPayResultInfo {
        return ApiClient.apiService.payByWeChat(orderInfo).apiData()
    }

    suspend fun wechatPayGoods(orderNo: String, couponId: String): WXPayResultInfo {
        return ApiClient.apiService.payGoodsByWeChat(orderNo, couponId).apiData()
    }
}
