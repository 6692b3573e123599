/*
 * Holds Dispatchers.Main in one shared dispatcher property.
 */
package app.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object EventDispatchers {
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}
