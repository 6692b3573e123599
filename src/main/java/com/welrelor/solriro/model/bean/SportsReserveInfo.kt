package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

/**
 *@describe描述：预定信息
 */
@Keep
class SportsReserveInfo(
    val price: String,
    val whichDay: Int ,
    val currentDate: String,
    val indexRow: Int,
    val indexColumn: Int,
    val startTime: String,
    val endTime: String,
    val field: VenueRoom,//场地
    val sign: String,
    var isCanChoice: Boolean,
)
