/*
 * Describes one label record with its ids, parent and org ids, name, image, integer status codes
 * and string timestamps.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class LabelBean(
        val createTime: String,
        val id: Int,
        val img: String,
        val isDeleted: Int,
        val name: String,
        val orgId: Int,
        val parentId: Int,
        val status: Int,
        val type: Int,
        val updateTime: String)
