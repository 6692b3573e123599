/*
 * Groups one page of StrategyCommentBean records with len, pageNum and total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class StrategyCommentInfo(
    val content: List<StrategyCommentBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
