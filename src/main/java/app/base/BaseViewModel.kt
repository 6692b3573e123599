package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrelor.solriro.base.launchBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    init {
        MutableLiveData<Any>()
    }

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: (suspend (Throwable) -> Unit)? = null,
        onCancel: (suspend (Throwable) -> Unit)? = null,
        isShowDefaultToast: Boolean = true
    ): Job {
        // Tied to viewModelScope, so the job is cancelled when the ViewModel is cleared.
        return viewModelScope.launch {
            // Cancellation goes to onCancel only; other failures toast (when isShowDefaultToast)
            // through launchBlock and then go to onError.
            launchBlock(block, onCancel, isShowDefaultToast, onError)
        }
    }
}
