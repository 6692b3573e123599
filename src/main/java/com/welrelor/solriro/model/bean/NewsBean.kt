/*
 * Immutable record of twenty-eight read-only fields; as a data class it compares by value across
 * all of them and offers copy for changed instances.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class NewsBean(
    val area: String,
    val city: String,
    val content: String,
    val createName: String,
    val createTime: String,
    val createTimeStr: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val isHot: Int,
    val isSpecial: Int,
    val isTop: Int,
    val itemId: Int,
    val name: String,
    val newsOrg: String,
    val newsTime: String,
    val orgId: Int,
    val posType: Int,
    val province: String,
    val pubId: Int,
    val pubName: String,
    val region: String,
    val status: Int,
    val timeStr: String,
    val title: String,
    val type: Int,
    val updateTime: String,
    val visitNo: Int
)
