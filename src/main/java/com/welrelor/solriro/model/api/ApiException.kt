/*
 * Runtime error carrying a numeric server code and message, thrown by ApiResult.apiData.
 */
package com.welrelor.solriro.model.api

class ApiException(var code: Int, override var message: String) : RuntimeException()
