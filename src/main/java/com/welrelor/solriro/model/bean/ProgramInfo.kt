/*
 * Wraps one page of ProgramBean records together with paging counts and a Helper.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class ProgramInfo(
    val content: List<ProgramBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
