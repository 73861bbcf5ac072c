/*
 * Launches suspending work in a view model or lifecycle scope. Progress is reported as true before
 * the work and false after it in every case. Errors are routed to a callback, while cancellation
 * propagates untouched. The four entry points share the same try, catch and finally shape. The
 * view model extension and the owner-first form delegate to the other two. The JvmName annotations
 * keep extension and plain versions with the same parameters from clashing as JVM methods.
 */
package io.quasazo.agrelloid.android.ui.utils

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object AsyncJobUtils {
    /**
     * Runs task in the view model's scope, reporting progress true before and false after it, and any
     * failure other than cancellation to onError (also a failed async child's: the task runs in its own
     * coroutineScope, so that failure is thrown here instead of failing the launched job).
     */
    fun runAsyncWithProgress(
        viewModel: ViewModel,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = logError,
        task: suspend CoroutineScope.() -> Unit,
    ): Job = viewModel.viewModelScope.launch {
        // If the scope is cancelled before the job starts, the body never runs and neither
        // progress call happens.
        onProgress(true)
        try {
            coroutineScope(task)
        } catch (e: CancellationException) {
            // A CancellationException is rethrown so the coroutine actually stops and a cancelled
            // job is never reported as an error.
            throw e
        } catch (e: Throwable) {
            onError(e)
        } finally {
            // This runs after success, error or cancellation, so a spinner shown for true is
            // always hidden. If onError itself throws, this still runs and the throw escapes the
            // job.
            onProgress(false)
        }
    }

    /**
     * The same for a view model's own jobs, called inside it as `runAsyncWithProgress { ... }`.
     */
    @JvmName("runAsyncWithProgressIn")
    fun ViewModel.runAsyncWithProgress(
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = logError,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = runAsyncWithProgress(this, onProgress, onError, block)

    /**
     * The same for an activity's or a fragment's jobs, in its lifecycle scope; a null onProgress is
     * told nothing.
     */
    @JvmName("runAsyncWithProgressOn")
    fun LifecycleOwner.runAsyncWithProgress(
        onProgress: ((Boolean) -> Unit)? = null,
        onError: (Throwable) -> Unit = logError,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = lifecycleScope.launch {
        // onProgress is nullable here, unlike in the view model form, and a null one is skipped by
        // the safe call.
        onProgress?.invoke(true)
        try {
            coroutineScope(block)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        } finally {
            onProgress?.invoke(false)
        }
    }

    // Without an onError of the caller's, a failure is logged.
    private val logError: (Throwable) -> Unit = { Log.e("AsyncJobUtils", "async job failed", it) }

    /**
     * The older screens' form: an activity's or a fragment's job in its lifecycle scope, the owner as first
     * argument.
     */
    fun runAsyncWithProgress(
        owner: LifecycleOwner,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = logError,
        task: suspend CoroutineScope.() -> Unit,
    ): Job = owner.runAsyncWithProgress(onProgress, onError, task)
}
