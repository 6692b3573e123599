/*
 * Holds the service agreement, privacy policy and team agreement as read-only strings.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class AgreementInfo(
    //服务协议
    val agreement: String,
    //隐私政策
    val privacy: String,
    //团队协议
    val team: String
)
