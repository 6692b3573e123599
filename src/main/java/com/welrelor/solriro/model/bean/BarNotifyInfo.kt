/*
 * Holds one notification record with its ids, text, timestamps and sender, and every property is
 * non-nullable.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * Only status is a var, so it can be changed in place without copying the record.
 */
@Keep
data class BarNotifyInfo(
    val buzId: Int,
    val category: Int,
    val content: String,
    val createTime: String,
    val cusId: Int,
    val id: Int,
    val isDeleted: Int,
    val orderBy: String,
    val orgId: Int,
    val parentId: Int,
    val photo: String,
    var status: Int,
    val timeSt: String,
    val title: String,
    val type: Int,
    val updateTime: String,
    val userId: Int,
    val userName: String
)
