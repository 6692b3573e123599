/*
 * Drains an EventData channel inside the receiver scope and runs its handler for each event on the
 * event's own dispatcher, wrapping the call in a try only when an exception callback is set.
 */
package com.welrelor.solriro.util.event

import app.data.EventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

internal fun <T> CoroutineScope.consumeEvents(eventData: EventData<T>) {
    launch {
        eventData.channel.consumeEach { event ->
            launch(eventData.eventDispatcher) {
                if (eventData.exception == null) {
                    //不需要进行错误捕获
                    eventData.onEvent(event)
                } else {
                    //需要进行错误捕获
                    try {
                        eventData.onEvent(event)
                    } catch (e: Exception) {
                        eventData.exception.invoke(e)
                    }
                }
            }
        }
    }
}
