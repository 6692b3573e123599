/*
 * Runs a callback on the main thread after a delay in milliseconds, in a coroutine launched in
 * GlobalScope whose job is not returned to the caller.
 */
package com.welrelor.solriro.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CommonHelper {

    /**
     * 延迟执行任务
     */
    fun delayToExecute(duration: Long, execution: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            kotlinx.coroutines.delay(duration)
            execution()
        }
    }
}
