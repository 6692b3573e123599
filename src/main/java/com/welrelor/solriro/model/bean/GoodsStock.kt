/*
 * Describes one stock entry of a goods item, with its price, stock count, volume, weight and a
 * string of goods item ids.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class GoodsStock(
    val counterPrice: Int,
    val createTime: String,
    val goodsId: Int,
    val goodsItemIds: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val orgId: Int,
    val price: Double,
    val sn: String,
    val status: Int,
    val stock: Int,
    val title: String,
    val updateTime: String,
    val volume: Int,
    val weight: String
)
