/*
 * Pairs a venue time record with its WeekInfo in one value.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class VenueTimeWrap(
    val venueTime: VenueTime,
    val weekInfo: WeekInfo
)
