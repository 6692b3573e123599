/*
 * Generic page wrapper holding offset, size, total, page count, current page and over flag, plus
 * items of type T.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class Pagination<T>(
    val offset: Int,
    val size: Int,
    val total: Int,
    val pageCount: Int,
    val curPage: Int,
    val over: Boolean,
    val datas: List<T>
)
