/*
 * Immutable record of one problem entry with title, content, image, organization, region, status
 * and deletion flag, and timestamps kept as strings.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ProblemBean(
    val content: String,
    val createTime: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val orgId: Int,
    val region: String,
    val status: Int,
    val title: String,
    val updateTime: String
)
