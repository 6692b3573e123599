package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * Description:工单信息Bean
 */
@Keep
data class TicketInfo(
    val content: List<TicketContent>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
