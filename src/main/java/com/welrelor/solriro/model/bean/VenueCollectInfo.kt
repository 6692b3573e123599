/*
 * Holds one page of collected venues, with paging counts alongside the list.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class VenueCollectInfo(
    val content: List<VenueCollectContent>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int)
