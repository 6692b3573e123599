/*
 * Holds paging and sorting settings: page size, sort name and order, start and time range.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class Page(
    val endTime: String,
    val pageSize: Int,
    val sortName: String,
    val sortOrder: String,
    val start: String,
    val startTime: String
)
