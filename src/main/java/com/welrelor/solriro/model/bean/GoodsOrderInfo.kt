/*
 * Holds one page of GoodsOrder entries along with its paging counts.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class GoodsOrderInfo(
    val content: List<GoodsOrder>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
