/*
 * Exposes order, payment, review and file-upload operations to the UI through LiveData fields.
 * Each public method hands a block to the inherited launch; the block calls one of three lazily
 * created repositories and stores the result in the matching field. Screens observe those fields
 * rather than getting return values from the methods.
 */
package com.welrelor.solriro.ui.order

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.welrelor.solriro.model.bean.OrderDetails
import com.welrelor.solriro.model.bean.OrderListInfo
import com.welrelor.solriro.model.bean.WXPayResultInfo
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.OrderRepository
import com.welrelor.solriro.ui.common.PayRepository
import java.io.File

class OrderViewModel : BaseViewModel() {

    /**
     * Each repository is built on first use and then reused for this ViewModel's lifetime, so a
     * screen that only pays never constructs the other two.
     */
    private val orderRepository by lazy { OrderRepository() }
    private val payRepository by lazy { PayRepository() }
    private val commonRepository by lazy { CommonRepository() }

    //public value
    val orderDetailsData = MutableLiveData<OrderDetails>()
    val cancelOrderResult = MutableLiveData<Int>()
    val orderListData = MutableLiveData<OrderListInfo>()
    val deleteOrderResult = MutableLiveData<Int>()
    val alipayData = MutableLiveData<String>()
    val wechatPayData = MutableLiveData<WXPayResultInfo>()
    val evaluateResult = MutableLiveData<Int>()
    /**
     * Both upload results are nullable, so observers must handle a null from the repository.
     */
    val uploadFileUrl = MutableLiveData<String?>()
    val uploadImagesData = MutableLiveData<List<String>?>()
    val uploadProgress = MutableLiveData<Int>()

    fun cancelOrder(orderNo: String, cudId: Int) {
        launch({
            // Assigning value rather than calling postValue means this block must run on the main
            // thread.
            cancelOrderResult.value = orderRepository.orderCancel(orderNo, cudId)
        })
    }

    fun deleteOrder(orderId: Int) {
        launch({
            deleteOrderResult.value = orderRepository.orderDelete(orderId)
        })
    }

    fun orderDetails(orderNo: String, cudId: Int) {
        launch({
            orderDetailsData.value = orderRepository.orderDetails(orderNo, cudId)
        })
    }

    fun uploadFile(outfile: File) {
        launch({
            //when file is single
            uploadFileUrl.value = commonRepository.uploadSingleFile(outfile)
        }, {
            // Only the two upload methods give launch a second block, and this class only ever
            // writes 1 to uploadProgress, so it carries no percentage.
            uploadProgress.value = 1
        })
    }

    fun uploadImages(files: List<File>) {
        launch({
            uploadImagesData.value = commonRepository.uploadMultipleFile(files)
        }, {
            uploadProgress.value = 1
        })
    }

    fun addEvaluate(map: Map<String, Any>) {
        launch({
            evaluateResult.value = orderRepository.addEvaluate(map)
        })
    }

    fun alipay(payNo: String) {
        launch({
            alipayData.value = payRepository.aliPay(payNo)
        })
    }

    /**
     * The filter map goes to the repository unchanged, and each result replaces the previous list
     * value.
     */
    fun orderList(map: Map<String, Any>) {
        launch({
            orderListData.value = orderRepository.orderList(map)
        })
    }

    fun wechatPay(payNo: String) {
        launch({
            wechatPayData.value = payRepository.wechatPay(payNo)
        })
    }
}
