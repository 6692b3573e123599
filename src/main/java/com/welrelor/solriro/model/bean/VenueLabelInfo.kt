/*
 * Holds one page of LabelBean items with paging counts and a Helper.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class VenueLabelInfo(
    val content: List<LabelBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
