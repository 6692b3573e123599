/*
 * Bundles a list of CollectionBean entries with a Helper and three integer counts.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class CollectionInfo(
        val content: List<CollectionBean>,
        val helper: Helper,
        val len: Int,
        val pageNum: Int,
        val total: Int
)
