/*
 * Immutable record of one venue plan, holding ids, numeric flags and time strings.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * Times stay unparsed strings, and curTimeStr is typed Any, so callers must check its type first.
 */
@Keep
data class VenuePlan(
    val createTime: String,
    val curTime: String,
    val curTimeStr: Any,
    val cusId: Int,
    val endTime: String,
    val fieldId: Int,
    val id: Int,
    val isDeleted: Int,
    val orderId: Int,
    val orgId: Int,
    val roomId: Int,
    val shopId: Int,
    val sign: String,
    val startTime: String,
    val status: Int,
    val updateTime: String,
    val venueId: Int
)
