/*
 * Groups a list of ProblemBean items with a Helper, length, page number and total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class ProblemInfo(
    val content: List<ProblemBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
