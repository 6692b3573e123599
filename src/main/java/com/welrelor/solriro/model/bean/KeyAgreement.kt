/*
 * Holds one nullable key string; as a plain class, it compares by identity.
 */
package com.welrelor.solriro.model.bean

import androidx.annotation.Keep

@Keep
class KeyAgreement(val key: String?)
