/*
 * Wraps exactly one non-null Organization in the orgs property.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class CodeForOrganization(
    val orgs: Organization
)
