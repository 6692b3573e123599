/*
 * Wraps a list of ReportBean entries under the ticketByVenueHours property.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class ReportBeanInfo(val ticketByVenueHours: List<ReportBean>)
