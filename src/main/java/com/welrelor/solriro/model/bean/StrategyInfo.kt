/*
 * Carries one page of StrategyContent items with Helper, len, pageNum and total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class StrategyInfo(
    val content: MutableList<StrategyContent>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
) {
}
