/*
 * Carries paging, sorting and time-range values as read-only fields, kept from shrinking by @Keep.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class Helper(
        val curPage: Int,
        val endTime: String,
        val page: Page,
        val pageSize: Int,
        val sortName: String,
        val sortOrder: String,
        val startTime: String)
