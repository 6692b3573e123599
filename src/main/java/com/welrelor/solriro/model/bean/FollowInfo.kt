/*
 * One page of FollowContent items with a Helper and the paging values len, pageNum and total.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class FollowInfo(
        val content: List<FollowContent>,
        val helper: Helper,
        val len: Int,
        val pageNum: Int,
        val total: Int
)
