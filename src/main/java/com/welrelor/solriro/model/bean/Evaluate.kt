/*
 * Immutable record of one evaluation: ids tying it to a business, customer, order, room and field,
 * plus star rating, text, media strings and timestamps.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class Evaluate(
        val buzId: Int,
        val category: Int,
        val content: String,
        val createTime: String,
        val cusId: Int,
        val cusName: String,
        val fieldId: Int,
        val id: Int,
        val img: String,
        val isDeleted: Int,
        val orderId: Int,
        val orgId: Int,
        val parentId: Int,
        val photo: String,
        val replyList: Any,
        val roomId: Int,
        val star: Int,
        val status: Any,
        val timeStr: String,
        val type: Int,
        val updateTime: String,
        val video: String
)
