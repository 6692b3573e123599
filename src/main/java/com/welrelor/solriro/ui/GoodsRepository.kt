/*
 * Wraps the goods, order, address, comment, stock and upload endpoints of ApiClient.apiService as
 * suspend functions that must run inside a coroutine. Each function makes one service call and
 * returns the payload that apiData() extracts from the response. Most pass the caller's parameter
 * map through unchanged, so key names and value types are decided by the callers. Only the
 * order-creation and single-upload paths build an OkHttp body first. The class keeps no state, so
 * calls are independent and may run in any order.
 */
package com.welrelor.solriro.ui

import app.network.api.ApiClient
import com.welrelor.solriro.model.bean.GoodCommentInfo
import com.welrelor.solriro.model.bean.GoodsAddressInfo
import com.welrelor.solriro.model.bean.GoodsBuyWrap
import com.welrelor.solriro.model.bean.GoodsDetails
import com.welrelor.solriro.model.bean.GoodsInfo
import com.welrelor.solriro.model.bean.GoodsListWrap
import com.welrelor.solriro.model.bean.GoodsOrder
import com.welrelor.solriro.model.bean.GoodsOrderInfo
import com.welrelor.solriro.model.bean.GoodsOrderWrap
import com.welrelor.solriro.model.bean.GoodsStockWrap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Has no fields, so any instance behaves the same as another and can be created freely.
 */
class GoodsRepository {

    suspend fun listGoods(params: Map<String, Any>): GoodsInfo {
        return ApiClient.apiService.listGoods(params).apiData()
    }

    suspend fun listGoodsByLike(params: Map<String, Any>): GoodsListWrap{
        return ApiClient.apiService.searchGoodsByLike(params).apiData()
    }

    /**
     * Sends four fixed zero arguments and takes no caller input, so every call requests the same
     * banner list.
     */
    suspend fun listBanner() =
        ApiClient.apiService.listBanners(0, 0, 0, 0).apiData()

    suspend fun goodsDetails(params: Map<String, Any>): GoodsDetails {
        return ApiClient.apiService.getGoodsDetail(params).apiData()
    }

    suspend fun cancelCollectGoods(params: Map<String, Any>): Int {
        return ApiClient.apiService.cancelCollectGoods(params).apiData()
    }

    suspend fun sureGoodsDetail(params: Map<String, Any>): GoodsBuyWrap {
        return ApiClient.apiService.getGoodsBuyDetail(params).apiData()
    }

    suspend fun createGoodsOrder(params: String): GoodsOrderWrap {
        // The string goes out verbatim as the JSON body, so the caller must pass already
        // serialized JSON; the media type is a fixed literal rather than parsed input.
        val body = params.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        return ApiClient.apiService.createGoodsOrder(body).apiData()
    }

    suspend fun listGoodsOrder(params: Map<String, Any>): GoodsOrderInfo {
        return ApiClient.apiService.listGoodsOrders(params).apiData()
    }

    suspend fun goodsOrderDetails(params: Map<String, Any>): GoodsOrder {
        return ApiClient.apiService.getGoodsOrderDetail(params).apiData()
    }

    suspend fun listAddress(params: Map<String, Any>): GoodsAddressInfo {
        return ApiClient.apiService.listAddresses(params).apiData()
    }

    suspend fun addAddress(params: Map<String, Any>): Int {
        return ApiClient.apiService.addAddress(params).apiData()
    }

    suspend fun updateAddress(params: Map<String, Any>): Int {
        return ApiClient.apiService.updateAddress(params).apiData()
    }

    suspend fun listGoodsEvaluate(params: Map<String, Any>): GoodCommentInfo {
        return ApiClient.apiService.listGoodsComments(params).apiData()
    }

    suspend fun addGoodsEvaluate(params: Map<String, Any>): Int {
        return ApiClient.apiService.addGoodsComment(params).apiData()
    }

    suspend fun stockDetail(params: Map<String, Any>): GoodsStockWrap {
        return ApiClient.apiService.queryGoodsStockDetail(params).apiData()
    }

    suspend fun uploadSingleFile(params: File): String? {
        // OkHttp reads the file only while the request is written, so the file must still exist
        // when the call runs.
        val body: RequestBody = params.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Sends the data under the form field "file" and uses the file's own name as the uploaded
        // filename, for example "photo.jpg".
        val file = MultipartBody.Part.createFormData("file", params.name, body)
        return ApiClient.apiService.uploadSingleFileToOss(file).apiData()
    }

    suspend fun uploadMultipleFile() {

    }

    suspend fun cancelOrderNo(params: Map<String, Any>): Int {
        return ApiClient.apiService.cancelGoodsOrder(params).apiData()
    }

    suspend fun deleteGoodsOrder(params: Map<String, Any>): Int {
        return ApiClient.apiService.deleteGoodsOrder(params).apiData()
    }

    suspend fun receiveOrder(params: Map<String, Any>): Int {
        return ApiClient.apiService.receiveGoodsOrder(params).apiData()
    }
}
