/*
 * Holds one record as an immutable data class of strings, integers and a latitude and longitude
 * pair, with no logic of its own. Every field is non-null, so each instance needs all values
 * present.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming the class and its fields.
 */
@Keep
data class NeedsBean(
    val address: String,
    val checkId: Int,
    val checkTime: String,
    val content: String,
    val createTime: String,
    val cusId: Int,
    val endTime: String,
    val fieldId: Int,
    val groupId: Int,
    val groupName: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val isEvaluate: Int,
    val isGot: Int,
    val itemId: Int,
    val latitude: Double,
    val longitude: Double,
    val manger: String,
    val mangerTel: String,
    val orgId: Int,
    val plCount: Int,
    val reason: String,
    val serviceTarget: String,
    val startTime: String,
    val status: Int,
    val tipsId: Int,
    val title: String,
    val townId: Int,
    val ucType: Int,
    val updateTime: String,
    val userId: Int,
    val userName: String,
    val villageId: Int
)
