package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import r.p.y_2

open class BaseViewModel : ViewModel() {

    init {
        y_2<Any>()
    }

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: (suspend (Throwable) -> Unit)? = null,
        onCancel: (suspend (Throwable) -> Unit)? = null,
        isShowDefaultToast: Boolean = true
    ): Job {
        // Tied to viewModelScope, so the job is cancelled when the ViewModel is cleared.
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                // Cancellation goes to onCancel and is not rethrown; other failures go to onError,
                // and with no handler they are dropped.
                if (e is CancellationException) {
                    onCancel?.invoke(e)
                } else {
                    onError?.invoke(e)
                }
            }
        }
    }
}
