/*
 * Immutable data class holding one tool record's fields; @Keep stops R8 or ProGuard from removing
 * or renaming the class and its members.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ToolBean(
    val content: String,
    val createTime: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val name: String,
    val orgId: Int,
    val remark: String,
    val signs: String,
    val status: Int,
    val type: Int,
    val unit: Int,
    val updateTime: String,
    val url: String,
    val video: String,
    val views: Int,
    val museum: Int,
    val library: Int,
    val culture: Int
)
