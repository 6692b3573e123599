/*
 * Response wrapper whose apiData returns result only when code is 20000 and result is non-null,
 * otherwise throwing ApiException.
 */
package com.welrelor.solriro.model.api

import androidx.annotation.Keep

@Keep
data class ApiResult<T>(
    val code: Int,
    val message: String,
    private val result: T?
) {
    fun apiData(): T {
        if (code == 20000 && result != null) {
            return result
        }
        throw ApiException(code, message)
    }
}
