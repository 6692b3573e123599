/*
 * Pairs the list of category guide groups with one image string.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class OfficialGuideWrap(
    val guide: List<OfficialGuideInfo>,
    val img: String
)
