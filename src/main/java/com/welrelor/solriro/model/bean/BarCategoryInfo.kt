/*
 * Plain class holding a BarCategoryContent list, so equality is by identity.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class BarCategoryInfo(
    val content: List<BarCategoryContent>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
