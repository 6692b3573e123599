/*
 * Holds one record with a name, a count, a status, a type and two pairs of start and end times,
 * all non-null and immutable.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class NeedsFieldBean(
    val createTime: String,
    val endTime: String,
    val endTime1: String,
    val id: Int,
    val isDeleted: Int,
    val name: String,
    val num: Int,
    val orgId: Int,
    val startTime: String,
    val startTime1: String,
    val status: Int,
    val type: Int,
    val updateTime: String
)
