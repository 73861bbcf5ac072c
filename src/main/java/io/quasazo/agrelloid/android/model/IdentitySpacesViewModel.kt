/*
 * Keeps the user's spaces list for the UI, fetched from the public API and cached for a short TTL.
 * Each load, create or delete call wraps a suspend task and hands it to
 * AsyncJobUtils.runAsyncWithProgress with the caller's progress and error callbacks. Create and
 * delete always refetch the full list afterwards. loadSpaces refetches only when forced or when
 * expired reports the cached list as stale. All fetched lists go through updateModel, which stamps
 * updatedAt and publishes them sorted by name.
 */
package io.quasazo.agrelloid.android.model

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.Space
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

@HiltViewModel
class IdentitySpacesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val publicApiService: PublicApiService,
    preferences: QuasazoPreferences
) : ViewModel() {
    companion object {
        // How long a loaded spaces list is considered fresh
        private const val TTL = 1000 * 60 * 3L
    }

    /**
     * Epoch millis of the last publish; null means nothing is loaded yet or the list was marked
     * expired.
     */
    private var updatedAt: Long? = null

    private val _spaces = MutableLiveData<List<Space>>()
    val spaces: LiveData<List<Space>> = _spaces

    /**
     * True with no timestamp or once more than TTL has passed: loaded at t, a read at t+180000 is
     * still fresh but t+180001 is stale.
     */
    var expired: Boolean
    get() = updatedAt?.let { System.currentTimeMillis() - it > TTL } ?: true
    set(value) {
        updatedAt = if (value) null else System.currentTimeMillis()
    }

    fun loadSpaces(forceUpdate: Boolean = false, onProgress: (Boolean)->Unit = {}, onError: (Throwable)->Unit = onErrorDefault) {
        val task: suspend CoroutineScope.() -> Unit = {
            if (forceUpdate || expired) {
                // includePermissions is passed as true here and in both mutations, so every
                // published list has the same shape.
                updateModel(publicApiService.getUserSpaces(includePermissions = true))
            }
            Unit
        }

        AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError, task)

    }

    fun createSpace(name: String, onProgress: (Boolean)->Unit = {}, onError: (Throwable)->Unit = onErrorDefault) {
        val task: suspend CoroutineScope.() -> Unit = {
            publicApiService.createSpace(name = name)
            updateModel(publicApiService.getUserSpaces(includePermissions = true))
        }

        AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError, task)
    }

    fun deleteSpace(spaceId: String, onProgress: (Boolean)->Unit = {}, onError: (Throwable)->Unit = onErrorDefault) {
        val task: suspend CoroutineScope.() -> Unit = {
            publicApiService.deleteSpace(spaceId = spaceId)
            updateModel(publicApiService.getUserSpaces(includePermissions = true))
        }

        AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError, task)
    }

    /**
     * Default error handler; logs with an empty message.
     */
    private val onErrorDefault: (Throwable) -> Unit = { exception: Throwable ->
        Log.e(LogUtils.getTAG(this), "", exception)
    }

    /**
     * Writes through value, which LiveData only allows on the main thread.
     */
    internal val updateModel: (List<Space>) -> Unit = { spaces ->
        updatedAt = System.currentTimeMillis()
        _spaces.value = spaces.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
    }
}
