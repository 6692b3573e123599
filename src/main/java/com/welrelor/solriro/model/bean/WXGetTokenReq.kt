/*
 * Holds the code and state strings sent to obtain a token; both are mutable.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class WXGetTokenReq(
    var code:String,
    var state:String)
