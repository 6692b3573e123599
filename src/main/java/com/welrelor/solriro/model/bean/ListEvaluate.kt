/*
 * Holds one page of Evaluate items with paging values; unlike its siblings, it is not a data
 * class.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class ListEvaluate(
        val content: List<Evaluate>,
        val helper: Helper,
        val len: Int,
        val pageNum: Int,
        val total: Int)
