/*
 * Holds one hours string paired with a ucNo integer.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ReportBean(var hours: String, var ucNo: Int)
