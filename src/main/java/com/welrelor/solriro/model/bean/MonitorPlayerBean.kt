/*
 * Pairs a camera's MonitorBean with an offOnLine integer and mutable stream address strings for
 * several HLS, FLV and RTMP variants.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class MonitorPlayerBean(
    var camera: MonitorBean,
    var offOnLine: Int,
    var hls_wan: String,
    var http_flv_office: String,
    var w5_flv_office: String,
    var hls: String,
    var http_flv: String,
    var hls_office: String,
    var rtmp: String,
    var ws_flv_wan: String,
    var http_flv_wan: String,
    var rtmp_wan: String,
    var rtmp_office: String,

)
