/*
 * Pairs one GoodsBean with an integer isCollect value, kept from shrinking.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class GoodsDetails(
    val isCollect: Int,
    val goods: GoodsBean
)
