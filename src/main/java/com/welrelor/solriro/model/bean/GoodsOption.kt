/*
 * Holds a named option for one goods item along with the list of its choice items.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class GoodsOption(
    val createTime: String,
    val goodsId: Int,
    val goodsOptionItemList: List<GoodsOptionItem>,
    val id: Int,
    val isDeleted: Int,
    val name: String,
    val sort: Any,
    val status: Any,
    val updateTime: String
)
