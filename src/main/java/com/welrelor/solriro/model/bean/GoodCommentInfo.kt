/*
 * One page of GoodsComment items with a Helper and the paging values len, pageNum and total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class GoodCommentInfo(
        val content: List<GoodsComment>,
        val helper: Helper,
        val len: Int,
        val pageNum: Int,
        val total: Int
)
