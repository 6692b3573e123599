/*
 * Pairs an unbuffered channel with a receive loop that is launched in the given scope at
 * construction. Each event taken from the channel runs onEvent inside
 * withContext(eventDispatcher), one at a time, so a slow callback holds back later sends. The loop
 * ends when the channel is closed or cancelled.
 */
package app.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EventData<T>(val coroutineScope: CoroutineScope, val eventDispatcher: CoroutineDispatcher, val onEvent: (T) -> Unit, val exception: ((Throwable) -> Unit)? = null) {
    val channel = Channel<T>()

    init {
        coroutineScope.launch {
            for (event in channel) {
                withContext(eventDispatcher) {
                    onEvent(event)
                }
            }
        }
    }

    override fun toString(): String {
        return "EventData(coroutineScope=$coroutineScope, eventDispatcher=$eventDispatcher, onEvent=$onEvent, exception=$exception)"
    }

    override fun hashCode(): Int {
        var result = coroutineScope.hashCode()
        result = 31 * result + eventDispatcher.hashCode()
        result = 31 * result + onEvent.hashCode()
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    /**
     * Equality and the hash code use the four constructor values and ignore the channel, so two
     * instances with separate loops can compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventData<*>) return false

        if (coroutineScope != other.coroutineScope) return false
        if (eventDispatcher != other.eventDispatcher) return false
        if (onEvent != other.onEvent) return false
        if (exception != other.exception) return false

        return true
    }
}
