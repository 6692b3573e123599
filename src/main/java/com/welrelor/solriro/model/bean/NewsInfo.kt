/*
 * Holds a NewsBean list with a Helper and the ints len, pageNum and total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class NewsInfo(
    val content: List<NewsBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
