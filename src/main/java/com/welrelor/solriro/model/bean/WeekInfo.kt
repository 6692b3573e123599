/*
 * Immutable holder pairing several string forms of a date with its Date and an Int day.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep
import java.util.Date

@Keep
data class WeekInfo(val displayDate: String, val whichToday: String, val whichDay: Int,
                    val currentDateStr: String, val currentDateOther: String, val currentDate: Date)
