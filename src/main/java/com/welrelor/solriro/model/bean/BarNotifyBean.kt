/*
 * Bundles notification counts per category, each paired with an optional latest BarNotifyInfo,
 * while plCount and dzCount carry counts alone.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class BarNotifyBean(
    val forumCount: Int,
    val forumMessage: BarNotifyInfo?,
    val introductionCount: Int,
    val introductionMessage: BarNotifyInfo?,
    val systemCount: Int,
    val systemMessage: BarNotifyInfo?,
    val wlbCount: Int,
    val wlbMessage: BarNotifyInfo?,
    val plCount: Int,
    val dzCount: Int

)
