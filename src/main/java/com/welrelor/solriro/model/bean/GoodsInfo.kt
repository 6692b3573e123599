/*
 * Holds a list of GoodsBean items with paging counts and a Helper.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class GoodsInfo(
    val content: List<GoodsBean>, val helper: Helper, val len: Int, val pageNum: Int, val total: Int
)
