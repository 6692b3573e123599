/*
 * Holds one page of ListSubCategoryContent items with the same Helper, len, pageNum and total
 * fields as the other list beans.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ListSubCategory(val content: List<ListSubCategoryContent>,
                           val helper: Helper,
                           val len: Int,
                           val pageNum: Int,
                           val total: Int)
