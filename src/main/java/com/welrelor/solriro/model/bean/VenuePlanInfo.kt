/*
 * Holds a non-null, possibly empty list of VenuePlan records.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class VenuePlanInfo(
    val planList: List<VenuePlan>
)
