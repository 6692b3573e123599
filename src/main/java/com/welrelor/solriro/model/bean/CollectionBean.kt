/*
 * Immutable record of one collection entry; all twenty-two values are non-null constructor
 * properties, which the generated equals, hashCode and copy all use.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class CollectionBean(
        val category: Int,
        val content: String,
        val createTime: String,
        val id: Int,
        val img: String,
        val isComplete: Int,
        val isDeleted: Int,
        val kind: String,
        val labels: String,
        val name: String,
        val orgId: Int,
        val remark: String,
        val shopId: Int,
        val status: Int,
        val subCategory: String,
        val tips: String,
        val type: Int,
        val updateTime: String,
        val url: String,
        val venueId: Int,
        val venueName: String,
        val views: Int
)
