/*
 * Three mutable counts in a plain class, not a data class, so equality is by reference.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class UserPublishInfo(var videoCount:Int,var imgCount:Int,var dzCount:Int)
