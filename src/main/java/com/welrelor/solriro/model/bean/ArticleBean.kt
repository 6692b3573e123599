package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * Every field is val, so use copy() to change one. Only plCount has a default (0), applied when a
 * Kotlin constructor call omits it.
 */
@Keep
data class ArticleBean(
    // 类别
    val category: Int,
    // 内容
    val content: String,
    // 创建时间
    val createTime: String,
    // 发布人
    val cusId: Int,
    // 名称
    val cusName: String,
    // 点赞数量
    val dzCount: Int,
    // 一级分类
    val firstId: Int,
    // id
    val id: Int,
    // 图片
    val img: String,
    // 是否删除
    val isDeleted: Int,
    // 是否点赞
    val isDz: Int,
    val isTc: Int,
    // 用户标签
    val labels: String,
    // 排序依据
    val orderBy: String,
    // 组织id
    val orgId: Int,
    // 照片
    val photo: String,
    // 评论数量
    val plCount: Int = 0,
    // 阅读室id
    val roomId: Int,
    // 阅读室id 多个
    val roomIds: String,
    // 二级分类
    val secondId: Int,
    // 状态
    val status: Int,
    // 收藏数量
    val tcCount: Int,
    // 时间戳
    val timeSt: String,
    // 标题
    val title: String,
    // 类型
    val type: Int,
    // 更新时间
    val updateTime: String,
    // 用户id
    val userId: Int
)
