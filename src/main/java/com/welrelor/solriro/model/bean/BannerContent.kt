/*
 * Holds one banner record. Area, city, orgId, province and region are typed Any, so they have no
 * fixed type and need a cast before use.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class BannerContent(
    val area: Any,
    val city: Any,
    val content: String,
    val createTime: String,
    val description: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val orgId: Any,
    val posType: Int,
    val province: Any,
    val region: Any,
    val status: Int,
    val title: String,
    val updateTime: String,
    val type: Int,
)
