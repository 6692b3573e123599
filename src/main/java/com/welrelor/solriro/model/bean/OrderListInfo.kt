/*
 * Holds one page of OrderInfo results with paging counts and a Helper.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class OrderListInfo(
    val content:MutableList<OrderInfo>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
) {
}
