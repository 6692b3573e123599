/*
 * Describes one choice within a GoodsOption, linked back by goodsOptionId and goodsId, and
 * carrying its own stock, price and image.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class GoodsOptionItem(
    val createTime: String,
    val goodsId: Int,
    val goodsOptionId: Int,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val isPic: Int,
    val name: String,
    val status: Int,
    val updateTime: String,
    val stockId:Int,
    val stock:Int,
    val price:Double,

    val counterPrice:Double
)
