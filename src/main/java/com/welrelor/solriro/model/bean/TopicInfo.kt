/*
 * Groups a list of TopicContent items with a Helper and the len, pageNum and total counters.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class TopicInfo(
    val content:List<TopicContent>,
    val helper:Helper,
    val len:Int,
    val pageNum:Int,
    val total:Int
)
