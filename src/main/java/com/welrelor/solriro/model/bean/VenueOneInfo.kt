/*
 * Holds one page of VenueOneContent items with paging counts and a Helper.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class VenueOneInfo(
    val content: List<VenueOneContent>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
