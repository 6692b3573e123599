/*
 * Recursive tree node whose children are ProgramAddress values of the same type, with parentId
 * pointing upward; since children is non-null, a leaf holds an empty list.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ProgramAddress(
    val children: List<ProgramAddress>,
    val createTime: String,
    val id: Int,
    val isDeleted: Int,
    val name: String,
    val num: String,
    val parentId: Int,
    val title: String,
    val type: String,
    val updateTime: String,
    val value: Int
)
