/*
 * Suspend wrappers for order operations, each making one ApiClient.apiService call and returning
 * apiData() of its response. Nothing is cached or shared, so call order is free, and any exception
 * propagates to the calling coroutine.
 */
package com.welrelor.solriro.ui.common

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.OrderDetails
import com.welrelor.solriro.model.bean.OrderListInfo

class OrderRepository {
    suspend fun addEvaluate(params: Map<String, Any>): Int {
        return ApiClient.apiService.addEvaluate(params).apiData()
    }

    suspend fun orderDetails(orderNo: String, type: Int): OrderDetails {
        return ApiClient.apiService.getOrderDetailByOrderNo(orderNo, type).apiData()
    }

    suspend fun orderList(params: Map<String, Any>): OrderListInfo {
        return ApiClient.apiService.listOrders(params).apiData()
    }

    suspend fun orderCancel(orderNo: String, type: Int): Int {
        return ApiClient.apiService.cancelOrder(orderNo, type).apiData()
    }

    /**
     * Deletion is keyed by an Int order id, whereas details and cancel take the order number
     * string plus a type.
     */
    suspend fun orderDelete(orderId: Int): Int {
        return ApiClient.apiService.deleteOrder(orderId).apiData()
    }
}
