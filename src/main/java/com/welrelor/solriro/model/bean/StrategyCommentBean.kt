/*
 * Holds one comment record whose subEvaluateList nests more records of the same type, so replies
 * can form a tree of any depth.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class StrategyCommentBean(
    val buzId: Int,
    val buzImg: String,
    val category: Int,
    val content: String,
    val createTime: String,
    val cusId: Int,
    val cusName: String,
    var dzCount: Int,
    val id: Int,
    val img: String,
    val isAuthor: Int,
    val isDeleted: Int,
    var isDz: Int,
    val isTc: Int,
    val orgId: Int,
    val parentId: Int,
    val photo: String,
    var plCount: Int,
    val replyContent: String,
    val replyId: String,
    val replyName: String,
    val status: Int,
    val tcCount: Int,
    val timeStr: String,
    val type: Int,
    val updateTime: String,
    val userId: Int,
    val duration:Double = 0.0,
    var subEvaluateList: List<StrategyCommentBean>,
)
