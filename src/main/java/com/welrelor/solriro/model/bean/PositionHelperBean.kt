/*
 * Pairs a one-level and a second position with an optional StrategyCommentBean that may be null.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class PositionHelperBean(
    val oneLevelPosition: Int,
    val secondPosition: Int,
    val comment: StrategyCommentBean?
)
