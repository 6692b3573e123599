package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 设置菜单Itemdata
 */
@Keep
data class MenuInfo(
    val name: String,
    val res: String,
    val content: String,
    val type: Int,
    val description: String
)
