/*
 * One page of voice-play records, which may be null, with page number, length and total count.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class VoicePlayInfo(
    val content: List<VoicePlayBean>?,
    val helper: Helper,
    val len: Int,
    val pageNum: Int,
    val total: Int)
