/*
 * Payment parameters read by Gson. The JSON key "package" is mapped to packageX because package is
 * a Kotlin keyword.
 */
package com.welrelor.solriro.model.bean

import com.google.gson.annotations.SerializedName

data class WXPayResultInfo(
    val nonceStr: String,
    val appId: String,
    val sign: String,
    @SerializedName("package")
    val packageX: String,
    val partnerId: String,
    val prepayId: String,
    val orderId: String,
    val timeStamp: String
)
