/*
 * Runs a suspend block and turns any Exception it throws into a toast plus an error callback.
 * Cancellation goes only to cancel, with no toast and no error call. For other exceptions, the
 * message depends on the type: ApiException shows its own message unless its code is 20000;
 * connection, timeout, DNS, HTTP and SSL failures show a connection-failure string; Gson syntax
 * errors show a data-error string; anything else shows its message if it has one.
 * showErrorToast=false suppresses every toast except the TimeoutException one.
 */
package com.welrelor.solriro.base

import com.welrelor.solriro.R
import com.welrelor.solriro.model.api.ApiException
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException

/**
 * 请求网络标准模板
 */
suspend fun CoroutineScope.launchBlock(
    block: suspend CoroutineScope.() -> Unit,
    cancel: (suspend (Exception) -> Unit)?,
    showErrorToast: Boolean = true,
    error: (suspend (Exception) -> Unit)?
) {
    try {
        block()
    } catch (e: Exception) {
        // kotlinx's CancellationException is a typealias of this java.util.concurrent class, so
        // coroutine cancellation is caught here.
        if (e is CancellationException) {
            cancel?.invoke(e)
        } else {
            when (e) {
                is ApiException -> {
                    when (e.code) {
                        20000 -> {
                            // no toast for this code
                        }
                        -1 -> {
                            if (showErrorToast) {
                                ToastUtils.show(e.message)
                            }
                        }
                        else -> {
                            if (showErrorToast) {
                                ToastUtils.show(e.message)
                            }
                        }
                    }
                }
                is java.net.ConnectException,
                is SocketTimeoutException,
                is UnknownHostException,
                is HttpException,
                is SSLHandshakeException -> {
                    if (showErrorToast) {
                        ToastUtils.show(R.string.s_connect_fail_try_again_later)
                    }
                }
                is com.google.gson.JsonSyntaxException -> {
                    if (showErrorToast) {
                        ToastUtils.show(
                            R.string.s_data_not_correctly_please_check_your_environment
                        )
                    }
                }
                is TimeoutException -> {
                    ToastUtils.show("连接超时")
                }
                else -> {
                    if (showErrorToast) {
                        e.message?.let { ToastUtils.show(it) }
                    }
                }
            }
            // Runs for every non-cancellation exception after its toast, including code 20000 and
            // TimeoutException.
            error?.invoke(e)
        }
    }
}
