/*
 * Holds a name with its url string; @Keep stops code shrinking from renaming or removing it.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class DataInfo(
    val name: String,
    val url: String
)
