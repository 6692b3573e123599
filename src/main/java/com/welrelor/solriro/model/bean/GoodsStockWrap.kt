/*
 * Wraps exactly one GoodsStock, whose type does not allow null.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class GoodsStockWrap(
    val goodsStock: GoodsStock
)
