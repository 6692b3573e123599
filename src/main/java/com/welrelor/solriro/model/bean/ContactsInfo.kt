package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 常用旅客
 */
@Keep
data class ContactsInfo(
    val content: List<ContactsBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
