/*
 * Wraps a list of NeedsFieldBean records with a Helper and page and total counts.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class NeedsFieldInfo(
    val content: List<NeedsFieldBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
