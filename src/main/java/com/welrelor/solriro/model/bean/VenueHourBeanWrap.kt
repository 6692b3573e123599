/*
 * Wraps a list of VenueHourBean values in one immutable data class.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class VenueHourBeanWrap(
    val VenueHour: List<VenueHourBean>
)
