/*
 * Holds one museum category read-only: text content, image and url strings, integer status and
 * deletion values, and organisation, shop and venue ids.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class MuseumCategory(
    val content: String,
    val createTime: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val name: String,
    val orgId: Int,
    val shopId: Int,
    val status: Int,
    val updateTime: String,
    val url: String,
    val venueId: Int,
    val venueName: String
)
