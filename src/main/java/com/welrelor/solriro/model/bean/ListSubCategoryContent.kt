package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 分类数据bean
 */
@Keep
data class ListSubCategoryContent(
    val createTime: String,
    val id: Int,
    val img: Any,
    val isDeleted: Int,
    var name: String,
    val orgId: Int,
    val parentId: Int,
    val status: Int,
    val type: Int,
    val updateTime: String
)
