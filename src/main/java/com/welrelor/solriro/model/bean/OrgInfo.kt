/*
 * Wraps a mutable list of Organization entries in its orgs property.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
data class OrgInfo (val orgs:MutableList<Organization>)
