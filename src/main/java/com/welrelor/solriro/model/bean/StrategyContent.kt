/*
 * Holds one strategy post with its author, location, topic and nested StrategyCommentBean list.
 * Most fields are val, but id, the like count, the like flag and the comment count are var, so
 * these can be changed in place.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming or removing this class and its members, so fields matched by
 * name stay as declared.
 */
@Keep
data class StrategyContent(
    val address: String,
    val buzId: Int,
    val category: Int,
    val content: String,
    val createTime: String,
    val cusId: Int,
    val cusName: String,
    // 点赞的数目
    var dzCount: Int,
    var id: Int,
    val img: String,
    val isDeleted: Int,
    // 是否点赞
    var isDz: Int,
    val latitude: String,
    val longitude: String,
    val orgId: Int,
    val parentId: Int,
    val phone: String,
    val photo: String,
    // 评论的数目
    var plCount: Int,
    val star: Int,
    val status: Int,
    val timeStr: String,
    val topic: String,
    val topicId: Int,
    val type: Int,
    val updateTime: String,
    val userId: Int,
    val views: Int,
    val title: String,
    val introEvaluateList: MutableList<StrategyCommentBean>,
    val pic: String
)
