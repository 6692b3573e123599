/*
 * Groups a list of TicketTimeLimitBean items with a Helper and the len, pageNum and total
 * counters.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class TicketTimeLimitInfo(
    val content:List<TicketTimeLimitBean>,
    val helper:Helper,
    val len:Int,
    val pageNum:Int,
    val total:Int
)
