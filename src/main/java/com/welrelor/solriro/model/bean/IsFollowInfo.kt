/*
 * Wraps a single follow value, held as a String rather than a Boolean.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class IsFollowInfo(val isFollow: String)
