/*
 * Holds a name with an Int localRes; @Keep stops code shrinking from renaming or removing it.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class CultureMenuBean(
    val name: String,
    val localRes: Int
)
