package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 首页配置
 */
@Keep
data class ModelConfigBean(
    val category: String,
    val content: String,
    val createTime: String,
    val description: String,
    val icon: String,
    val id: Int,
    val isDeleted: Int,
    val link: String,
    val orgId: Int,
    val posType: Int,
    val region: String,
    val sorts: Int,
    val status: Int,
    val title: String,
    val type: Int,
    val updateTime: String
)
