package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 官方攻略bean
 */
@Keep
data class OfficialGuideBean(
    val address: String,
    val category: Int,
    val content: String,
    val createTime: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val latitude: String,
    val longitude: String,
    val name: String,
    val orgId: Int,
    val phone: String,
    val remark: String,
    val shopId: Int,
    val signs: String,
    val status: Int,
    val subCategory: String,
    val type: Int,
    val unit: String,
    val updateTime: String,
    val url: String,
    val venueId: Int,
    val video: String,
    val views: String
)
