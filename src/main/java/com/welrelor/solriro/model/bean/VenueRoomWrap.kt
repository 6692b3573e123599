package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 *Description 描述:场地包房封装类
 */
@Keep
data class VenueRoomWrap(
    val venueFields: List<VenueRoom>
)
