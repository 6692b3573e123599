/*
 * Sends one event into an EventData channel from a detached coroutine, so the caller returns at
 * once even if send suspends.
 */
package com.welrelor.solriro.util.event

import app.data.EventData
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 * 特定的事件接受者来发送事件，发送方只有调用这个的时候，消费者才会收到通知(可以简单理解为回调的通知)
 * 注意：
 * 1.线程和eventDispatcher的线程一致
 */
@OptIn(DelicateCoroutinesApi::class)
internal fun <T> EventData<T>.postEvent(event: T) {
    GlobalScope.launch {
        channel.send(event)
    }
}
