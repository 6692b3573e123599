/*
 * Wraps one GoodsOrder, which may be null and must be checked.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class GoodsOrderWrap(
    val order: GoodsOrder?
)
