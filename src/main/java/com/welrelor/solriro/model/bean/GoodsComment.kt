/*
 * Immutable record of one comment on goods, holding its author, text, images, reply links and
 * status flags as plain values.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class GoodsComment(
    val category: Int,
    val content: String,
    val createTime: String,
    val cusId: Int,
    val cusName: String,
    val dress: String,
    val forumId: Int,
    val forumReplyList: Any,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val isRead: Int,
    val orgId: Int,
    val ownerId: Int,
    val parentId: Int,
    val photo: String,
    val region: String,
    val replyId: Int,
    val status: Int,
    val type: Int,
    val updateTime: String
)
