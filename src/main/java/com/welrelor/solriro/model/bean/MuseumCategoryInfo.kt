/*
 * Groups a list of MuseumCategory items with a Helper, a length, a page number and a total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class MuseumCategoryInfo(
    val content: List<MuseumCategory>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
