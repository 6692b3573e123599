/*
 * Wraps one ToolBean; tool is nullable, so readers must null-check it.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class ToolInfo(
    val tool: ToolBean?
)
