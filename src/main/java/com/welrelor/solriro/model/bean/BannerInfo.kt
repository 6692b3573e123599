/*
 * Wraps one page of BannerContent items with paging counts and a Helper.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class BannerInfo(
    val content: List<BannerContent>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
