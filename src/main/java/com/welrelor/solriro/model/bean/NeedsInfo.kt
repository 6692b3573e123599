/*
 * Holds a NeedsBean list with a Helper and the ints len, pageNum and total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class NeedsInfo(
    val content: List<NeedsBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
