/*
 * Holds one page of BarNotifyInfo items with its Helper, length, page number and total count.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ListBarMessage(val content: List<BarNotifyInfo>,
                          val helper: Helper,
                          val len: Int,
                          val pageNum: Int,
                          val total: Int)
