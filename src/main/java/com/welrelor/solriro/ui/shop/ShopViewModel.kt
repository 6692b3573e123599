/*
 * Shop screens call these methods to run server work, and each method fills one MutableLiveData
 * field that the UI observes. Each method hands a block to BaseViewModel's launch, which calls one
 * repository method and writes its result to the field that matches it. Banners, adding to the
 * collection and file uploads use CommonRepository, the two payment calls use PayRepository, and
 * the rest use GoodsRepository. Every method returns Unit, so callers read each outcome from its
 * field and not from a return value.
 */
package com.welrelor.solriro.ui.shop

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.amap.api.services.core.PoiItem
import com.welrelor.solriro.model.bean.AddressBean
import com.welrelor.solriro.model.bean.BannerInfo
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
import com.welrelor.solriro.model.bean.WXPayResultInfo
import com.welrelor.solriro.ui.GoodsRepository
import com.welrelor.solriro.ui.common.CommonRepository
import com.welrelor.solriro.ui.common.PayRepository
import java.io.File

class ShopViewModel: BaseViewModel() {
    /**
     * The lazy delegates build each repository the first time it is used, and only once per
     * ViewModel, so a screen that never pays never builds PayRepository.
     */
    private val commonRepository by lazy { CommonRepository() }
    private val goodsRepository by lazy { GoodsRepository() }
    private val payRepository by lazy { PayRepository() }

    /**
     * Each call assigns its field again, so an observer sees only the latest result and not a
     * history. Assigning value rather than calling postValue follows LiveData's rule that setValue
     * runs on the main thread.
     */
    val bannerResult = MutableLiveData<BannerInfo>()
    val goodsInfoResult = MutableLiveData<GoodsInfo>()
    val goodsDetailsResult = MutableLiveData<GoodsDetails>()
    val addCollectResult = MutableLiveData<Int>()
    val cancelCollectResult = MutableLiveData<Int>()
    val goodsListResult = MutableLiveData<GoodsListWrap>()
    val goodsCommentResult = MutableLiveData<GoodCommentInfo>()
    val updateResult = MutableLiveData<Int>()
    val goodsBuyResult = MutableLiveData<GoodsBuyWrap>()
    val poiItemResult = MutableLiveData<PoiItem>()
    val addAddressResult = MutableLiveData<Int>()
    val addressResult = MutableLiveData<AddressBean>()
    val updateDefaultAddressResult = MutableLiveData<Int>()
    val goodsAddressResult = MutableLiveData<GoodsAddressInfo>()
    val goodsStockResult = MutableLiveData<GoodsStockWrap>()
    val goodsOrderWrapResult = MutableLiveData<GoodsOrderWrap>()
    val payResult = MutableLiveData<String>()
    val wxPayResult = MutableLiveData<WXPayResultInfo>()
    val goodsOrderListResult = MutableLiveData<GoodsOrderInfo>()
    val deleteResult = MutableLiveData<Int>()
    val cancelOrderResult = MutableLiveData<Int>()
    val goodsOrderResult = MutableLiveData<GoodsOrder>()
    val receiveOrderResult = MutableLiveData<Int>()
    val uploadFileResult = MutableLiveData<String>()
    val uploadImagesResult = MutableLiveData<List<String>>()
    val uploadStatus = MutableLiveData<Int>()
    val addGoodsEvaluateResult = MutableLiveData<Int>()

    fun listBanner(curPage: Int, pageSize: Int, posType: Int){
        launch({
            // Paging values and posType go through to listBannerShop unchanged.
            bannerResult.value = commonRepository.listBannerShop(curPage, pageSize, posType)
        })
    }

    //分页查询商品列表
    fun listGoods(map: Map<String, Any>) {
        launch({
            // The query map goes to the repository unchanged, and this ViewModel adds no keys and
            // checks none. The same holds for every map-taking method below.
            goodsInfoResult.value = goodsRepository.listGoods(map)
        })
    }

    //检索商品列表
    fun listGoodsByLike(map: Map<String, Any>) {
        launch({
            goodsListResult.value = goodsRepository.listGoodsByLike(map)
        })
    }

    //分页查询商品评价列表
    fun listGoodsEvaluate(map: Map<String, Any>) {
        launch({
            goodsCommentResult.value = goodsRepository.listGoodsEvaluate(map)
        })
    }


    //商品详情
    fun goodsDetails(map: Map<String, Any>) {
        launch({
            goodsDetailsResult.value = goodsRepository.goodsDetails(map)
        })
    }

    //商品加入收藏夹
    fun addCollect(map: Map<String, Any>) {
        launch({
            // Adding goes through CommonRepository, but removal in cancelCollectGoods goes through
            // GoodsRepository.
            addCollectResult.value = commonRepository.addCollect(map)
        })
    }

    //移除收藏夹商品
    fun cancelCollectGoods(map: Map<String, Any>) {
        launch({
            cancelCollectResult.value = goodsRepository.cancelCollectGoods(map)
        })
    }

    //确定购买查询商品详情
    fun sureGoodsDetail(map: Map<String, Any>) {
        launch({
            goodsBuyResult.value = goodsRepository.sureGoodsDetail(map)
        })
    }

    //新增地址
    fun addAddress(map: Map<String, Any>) {
        launch({
            addAddressResult.value = goodsRepository.addAddress(map)
        })
    }

    //    修改默认地址
    fun updateAddress(map: Map<String, Any>, addressBean: AddressBean) {
        launch({
            // The repository's result is discarded here.
            goodsRepository.updateAddress(map)
            // Observers get back the AddressBean the caller passed in, not data read from the
            // server. This line runs only if updateAddress returns without throwing.
            addressResult.value=addressBean
        })
    }

    //    修改地址信息
    fun updateDefaultAddress(map: Map<String, Any>) {
        launch({
            // This calls the same repository method as updateAddress, but it publishes the Int
            // result the method returns, not an AddressBean.
            updateDefaultAddressResult.value = goodsRepository.updateAddress(map)
        })
    }

    //地址列表
    fun listAddress(map: Map<String, Any>) {
        launch({
            goodsAddressResult.value = goodsRepository.listAddress(map)
        })
    }

    //创建商品订单
    fun createGoodsOrder(postString: String) {
        launch({
            // Unlike the methods that take maps, the order body arrives as one string that the
            // caller has already built.
            goodsOrderWrapResult.value = goodsRepository.createGoodsOrder(postString)
        })
    }

    //判断商品剩余库存
    fun stockDetail(map: Map<String, Any>) {
        launch({
            goodsStockResult.value = goodsRepository.stockDetail(map)
        })
    }

    //支付宝支付
    fun alipayGoods(payNo: String, orderNo: String){
        launch({
            // The Alipay result is exposed as a plain String, while the WeChat call below gives a
            // structured WXPayResultInfo. Both take the same payNo and orderNo.
            payResult.value = payRepository.aliPayGoods(payNo, orderNo)
        })
    }

    //微信支付
    fun wechatPayGoods(payNo: String, orderNo: String){
        launch({
            wxPayResult.value = payRepository.wechatPayGoods(payNo, orderNo)
        })
    }

    //查询商品订单列表
    fun listGoodsOrder(map: Map<String, Any>){
        launch({
            goodsOrderListResult.value = goodsRepository.listGoodsOrder(map)
        })
    }

    //删除商品订单
    fun delete(map: Map<String, Any>){
        launch({
            // The Int result of deleteGoodsOrder goes into deleteResult.
            deleteResult.value = goodsRepository.deleteGoodsOrder(map)
        })
    }

    //取消商品订单
    fun cancelOrderNo(map: Map<String, Any>){
        launch({
            cancelOrderResult.value = goodsRepository.cancelOrderNo(map)
        })
    }

    //商品订单详情
    fun goodsOrderDetails(map: Map<String, Any>) {
        launch({
            goodsOrderResult.value = goodsRepository.goodsOrderDetails(map)
        })
    }

    //确认收货
    fun receiveOrder(map: Map<String, Any>){
        launch({
            receiveOrderResult.value = goodsRepository.receiveOrder(map)
        })
    }

    //单文件上传
    fun uploadFile(outfile: File) {
        launch({
            uploadFileResult.value = commonRepository.uploadSingleFile(outfile)
        }, {
            uploadStatus.value = 1
        })
    }

    //多文件上传
    fun uploadImages(files: List<File>) {
        launch({
            // The list of strings that uploadMultipleFile returns is published as one value. It is
            // not published file by file.
            uploadImagesResult.value = commonRepository.uploadMultipleFile(files)
        }, {
            uploadStatus.value = 1
        })
    }

    //商品评价添加
    fun addGoodsEvaluate(map: Map<String, Any>) {
        // The Int result of addGoodsEvaluate goes into addGoodsEvaluateResult. No second block is
        // passed, so this call does not touch uploadStatus.
        launch({
            addGoodsEvaluateResult.value = goodsRepository.addGoodsEvaluate(map)
        })
    }

}
