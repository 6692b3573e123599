/*
 * One followed customer; cancelFollow, the only var, starts false and can change later.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class FollowContent(
        val fId: Int,
        val cusName: String,
        val cusId:Int,
        val photo: String,
        val slogan: String,
        var cancelFollow:Boolean = false
)
