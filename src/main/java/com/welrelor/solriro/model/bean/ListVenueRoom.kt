/*
 * Holds one page of VenueRoom entries with paging counts and a Helper.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ListVenueRoom(
    val content: List<VenueRoom>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
