package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 到访数
 */
@Keep
data class VisitDataBean(
    val totalCusNoToday: Int,
    val onlineCusNoToday: Int,
    val totalCusNoYesterday: Int,
    val totalCusNoBeforeday: Int,
    val percentToday: Int,
    val percentYesterday: Int
)
