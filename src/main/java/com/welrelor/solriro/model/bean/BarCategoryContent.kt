/*
 * Mutable data class holding one record; equality and copy come from its ten fields.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class BarCategoryContent(
    var content: String,
    var createTime: String,
    var id: Int,
    var isDeleted: Int,
    var logo: String,
    var name: String,
    var orgId: Int,
    var parentId: Int,
    var status: Int,
    var updateTime: String
)
