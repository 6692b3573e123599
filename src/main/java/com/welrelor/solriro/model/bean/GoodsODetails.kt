/*
 * Immutable record of one goods line within an order, with ids, price, quantity, shipping fare,
 * total money and status flags.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * Money fields are Double, so sums may show binary rounding; data class equality and copy cover
 * every constructor property.
 */
@Keep
data class GoodsODetails(
    val comment: String,
    val createTime: String,
    val goodsId: Int,
    val goodsImgs: String,
    val goodsStockId: Int,
    val goodsType: Int,
    val goodsoptionId: Int,
    val id: Int,
    val isDeleted: Int,
    val isJs: Int,
    val isRefund: Int,
    val model: String,
    val name: String,
    val orderId: Int,
    val orgId: Int,
    val price: Double,
    val quantity: Int,
    val shippingFare: Double,
    val shopId: Int,
    val status: Int,
    val title: String,
    val totalMoney: Double,
    val updateTime: String,
    val venueId: Int
)
