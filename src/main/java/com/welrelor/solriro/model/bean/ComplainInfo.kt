package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * A page of complaints (complaint/listComplaint).
 */
@Keep
data class ComplainInfo(
    val content: MutableList<ComplainBean>,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int
)
