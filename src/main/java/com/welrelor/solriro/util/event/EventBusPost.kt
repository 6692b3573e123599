/*
 * Dispatches an event on EventBus after a delay, from a coroutine the caller never waits on.
 */
package com.welrelor.solriro.util.event

import app.data.EventBus
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
fun postDelayed(delayTime: Long, event: Any) {
    GlobalScope.launch {
        // Suspends the coroutine without blocking a thread.
        delay(delayTime)
        //不需要切换线程
        EventBus.dispatchEvent(event)
    }
}
