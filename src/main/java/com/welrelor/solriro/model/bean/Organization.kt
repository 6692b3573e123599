/*
 * Immutable value holding an organization's id, region, user name, distance and string
 * coordinates.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class Organization(
    val distance: Int,
    val latitude: String,
    val longitude: String,
    val orgId: Int,
    val region: String,
    val userName: String
)
