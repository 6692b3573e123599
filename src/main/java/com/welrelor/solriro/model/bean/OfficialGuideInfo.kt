/*
 * Groups OfficialGuideBean entries under one category number and name.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class OfficialGuideInfo(
    val category: Int,
    val name: String,
    val guideList: List<OfficialGuideBean>
)
