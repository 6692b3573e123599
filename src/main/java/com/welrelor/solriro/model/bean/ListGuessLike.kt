/*
 * Wraps a list of VenueOneContent items in the single field venueList.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ListGuessLike(
        val venueList: List<VenueOneContent>)
