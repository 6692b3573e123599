/*
 * Holds a NeedsItemBean list with a Helper and the ints len, pageNum and total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class NeedsItemInfo(
    val content: List<NeedsItemBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
