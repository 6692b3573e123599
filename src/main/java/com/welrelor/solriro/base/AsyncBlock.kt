/*
 * Runs the suspend block on the receiver scope and returns its result directly.
 */
package com.welrelor.solriro.base

import kotlinx.coroutines.CoroutineScope

/**
 * 异步任务标准模板
 */
suspend fun <T> CoroutineScope.asyncBlock(block: suspend CoroutineScope.() -> T): T {
    return block()
}
