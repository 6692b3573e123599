/*
 * Holds one bookable time slot of a venue with its price, occupancy flag and start and end times.
 * Several fields are typed Any, so their values must be cast before use.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class VenueHourBean(
    val createTime: String,
    val curTime: Any,
    val curTimeStr: Any,
    val endTime: String,
    val fieldId: Any,
    val id: Int,
    val isDeleted: Int,
    val isOccupy: Int,
    val limit: Int,
    val orgId: Int,
    val price: Double,
    val roomId: Int,
    val scenicId: Any,
    val shopId: Int,
    val startTime: String,
    val status: Int,
    val ticno: Int,
    val tono: Int,
    val updateTime: String,
    val venueId: Int,
    val week: Any,
    val weekId: Any,
    val start: String,
    val end: String
)
