/*
 * Routes posted event objects to callbacks registered under a context name and keyed by event
 * class. register stores an EventData whose channel feeds that EventData's receive loop. post
 * matches the event at once or after a delay, and dispatchEvent sends it into each matching
 * channel from a new coroutine. unregister cancels every channel of one context and drops its map,
 * so all three share the subscribers map.
 */
package app.data

import android.util.Log
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Delayed posts and every EventData receive loop run as children of this single SupervisorJob on
 * Dispatchers.Default, so one failing callback leaves the others running.
 */
internal object EventBus : CoroutineScope {
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineContext = Dispatchers.Default + job
    /**
     * Maps a context name to a map from event class to EventData, so each context holds at most
     * one subscription per class; the inner LinkedHashMap keeps registration order.
     */
    private val subscribers = ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>()
    override val coroutineContext: CoroutineContext
        get() = scope

    internal fun <T> register(contextName: String, eventDispatcher: CoroutineDispatcher, eventClass: Class<T>, eventCallback: (T) -> Unit) {
        // A later registration of the same class under the same context replaces the earlier
        // EventData in the map.
        val eventDataMap = if (subscribers.containsKey(contextName)) subscribers[contextName]!! else Collections.synchronizedMap(LinkedHashMap<Class<*>, EventData<*>>()).also {
            subscribers[contextName] = it
        }
        eventDataMap[eventClass] = EventData(this, eventDispatcher, eventCallback)
    }

    /**
     * With timeMills of 0 or less, matching runs on the caller's thread; a value of 500, for
     * example, first waits 500 ms in a coroutine on Dispatchers.Default.
     */
    internal fun post(event: Any, timeMills: Long = 0) {
        if (timeMills > 0) {
            launch {
                delay(timeMills)
                dispatchEvent(event)
            }
        } else {
            dispatchEvent(event)
        }
    }

    fun dispatchEvent(event: Any) {
        // Matches against a snapshot copy, so registrations or unregisters made during the loop do
        // not change what this pass iterates.
        val _subscribers = ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>().apply {
            putAll(subscribers)
        }
        _subscribers.forEach { _, eventDataMap ->
            // A subscriber receives events of its exact class or of a direct subclass
            synchronized(eventDataMap) { eventDataMap.keys.find {
                // find returns the first match in registration order, so within one context at
                // most one callback receives a given event.
                it == event.javaClass || it == event.javaClass.superclass
            } }?.let { key ->
                eventDataMap[key]?.run {
                    // Each send gets its own coroutine because send on this unbuffered channel
                    // suspends until the receive loop takes the event.
                    if (channel.isClosedForSend)
                        println("Channel is closed for send")
                    else
                        coroutineScope.launch {
                            @Suppress("UNCHECKED_CAST")
                            (channel as Channel<Any>).send(event)
                        }
                }
            }
        }
    }

    /**
     * 必须取消注册, 不然eventBlock会一直无限死循环, 造成内存泄漏
     */
    internal fun unregister(contextName: String) {
        Log.i("EventBus", contextName)
        val cancelSubscribers = ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>().apply {
            putAll(subscribers)
        }.filter {
            it.key == contextName
        }
        // Cancelling a channel ends the receive loop of its EventData; clear then empties the
        // inner map as well, even if another reference to it still exists.
        cancelSubscribers.forEach { entry ->
            synchronized(entry.value) { entry.value.run {
                values.forEach { value ->
                    value.channel.cancel()
                }
                clear()
            } }
        }
        subscribers.remove(contextName)
    }
}
