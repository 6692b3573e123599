package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 票控数据Bean(屏蔽时间或者天)
 */
@Keep
data class TicketTimeLimitBean(
    val createTime: String,
    val curTime: String,
    val endTime: String,
    val id: Int,
    val isDeleted: Int,
    val limit: Int,
    val orgId: Int,
    val price: Double,
    val roomId: Int,
    val scenicId: Int,
    val shopId: Int,
    val startTime: String,
    val status: Int,
    val ticno: Int,
    val tono: Int,
    val updateTime: String,
    val venueId: Int,
    val week: Int
)
