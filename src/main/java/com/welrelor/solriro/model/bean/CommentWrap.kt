/*
 * Holds StrategyCommentBean entries; being a plain class rather than a data class, instances
 * compare by identity.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class CommentWrap(
        val content: List<StrategyCommentBean>,
        val helper: Helper,
        val len: Int,
        val pageNum: Int,
        val total: Int
)
