package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 * 监控摄像头
 */
@Keep
data class MonitorBean(
    val allowB: String,
    val allowC: String,
    val category: String,
    val createTime: String,
    val fieldId: String,
    val hls: String,
    val hls_office: String,
    val hls_wan: String,
    val http_flv: String,
    val http_flv_office: String,
    val http_flv_wan: String,
    val id: Int,
    val img: String,
    val isDeleted: Int,
    val offOnLine: Int,
    val orgId: Int,
    val pwd: String,
    val roomId: Int,
    val rtmp: String,
    val rtmp_office: String,
    val rtmp_wan: String,
    val sign: String,
    val sn: String,
    val status: Int,
    val type: Int,
    val ueserName: String,
    val updateTime: String,
    val url: String,
    val venueId: Int,
    val views: Int,
    val w5_flv_office: String,
    val ws_flv_wan: String
)
