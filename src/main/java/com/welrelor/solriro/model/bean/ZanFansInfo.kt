/*
 * Plain holder of three counts, each kept as a String rather than a number.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class ZanFansInfo(val folowCount: String, val fansCount: String, val dzCount: String)
