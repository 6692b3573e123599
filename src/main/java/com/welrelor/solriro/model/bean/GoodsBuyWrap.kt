package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 商品购买包装类
 */
@Keep
data class GoodsBuyWrap(
    val address: AddressBean?,
    val isSpec: Int,
    val goodsOption: List<GoodsOption>?,
    val goods: GoodsBean
)
