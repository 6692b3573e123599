/*
 * Data class pairing a BarDetailsBean list with a Helper and three Ints.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class BarInfo(
    val content: List<BarDetailsBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
