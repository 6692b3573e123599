/*
 * Flat, immutable record of fifteen read-only fields; as a data class it gets value-based equals,
 * hashCode and copy.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class NeedsItemBean(
    val createTime: String,
    val fieldId: Int,
    val fieldName: String,
    val firstName: String,
    val id: Int,
    val isDeleted: Int,
    val name: String,
    val num: Int,
    val orgId: Int,
    val parentId: Int,
    val region: String,
    val secondId: Int,
    val status: Int,
    val type: Int,
    val updateTime: String
)
