/*
 * Holds one ticket as received, with every field non-null except the two lists, so whatever builds
 * it must supply each other value. fieldList and venueTimes may be null, not merely empty, so
 * callers must check for null first.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class TicketContent(
    val catagoryName: String,
    val category: Int,
    val content: String,
    val createTime: String,
    val id: Int,
    val img: String,
    val isCheck: Int,
    val isClosed: Int,
    val isDeleted: Int,
    val isLimit: Int,
    val likes: String,
    val limits: String,
    val max: Int,
    val measure: String,
    val name: String,
    val orgId: Int,
    val price: Double,
    val remark: String,
    val shopId: Int,
    val status: Int,
    val subCategory: Int,
    val subCategoryName: String,
    val ticketsNo: Int,
    val updateTime: String,
    val url: String,
    val venueId: Int,
    val fieldList: List<VenueRoom>?,
    val venueTimes: List<VenueTime>?,
)
