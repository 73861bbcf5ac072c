package io.quasazo.agrelloid.android.ui.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AsyncJobUtils {
    /**
     * Runs task in the view model's scope, reporting progress true before and false after it, and any
     * failure other than cancellation to onError.
     */
    fun runAsyncWithProgress(
        viewModel: ViewModel,
        onProgress: (Boolean) -> Unit,
        onError: (Throwable) -> Unit,
        task: suspend CoroutineScope.() -> Unit,
    ): Job = viewModel.viewModelScope.launch {
        onProgress(true)
        try {
            task()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        } finally {
            onProgress(false)
        }
    }
}
