package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 监控列表
 */
@Keep
data class MonitorInfo(
    val content: List<MonitorBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
