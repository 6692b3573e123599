/*
 * Wraps a single non-null Customer, and @Keep keeps it from being shrunk away.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val customer:Customer
)
