/*
 * Keeps the signed-in identity's invitations in LiveData and refreshes them from the public API,
 * reusing the cached list for three minutes. A load fetches space and container invitations at the
 * same time, joins them and sorts them newest first. The updatedAt timestamp is set only by a
 * successful update, and `expired` reads it. Each accept or decline call sends its request and
 * then reloads the full list, all through runAsyncWithProgress with progress and error callbacks.
 */
package io.quasazo.agrelloid.android.model

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.Invitation
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import javax.inject.Inject
import kotlinx.coroutines.async

@HiltViewModel
class IdentityInvitationsViewModel @Inject constructor(
    val preferences: QuasazoPreferences,
    val publicApiService: PublicApiService
) : ViewModel() {

    companion object {
        /**
         * Cache lifetime in milliseconds: 1000 * 60 * 3 = 180,000, which is three minutes.
         */
        private const val TTL = 1000 * 60 * 3L
    }

    /**
     * Used when a caller passes no error handler, so failures are only logged.
     */
    private val onErrorDefault: (Throwable) -> Unit = { error ->
        Log.e(this.TAG, "", error)
    }

    private val _invitations = MutableLiveData<List<Invitation>>()
    val invitations: LiveData<List<Invitation>> = _invitations

    // Cached invitations count as expired when never loaded or older than TTL
    var expired: Boolean
        get() {
            val updatedAt = this.updatedAt ?: return true
            // For example, a list loaded at t = 0 is still fresh at 180,000 ms and counts as
            // expired at 180,001 ms.
            return System.currentTimeMillis() - updatedAt > TTL
        }
        set(value) {
            // Setting true clears the timestamp so the next load fetches again; setting false
            // marks the cache as fresh from now.
            updatedAt = if (value) null else System.currentTimeMillis()
        }

    private var updatedAt: Long? = null

    private suspend fun loadInvitations(): List<Invitation> {
        // Both requests start before either is awaited, so they run at the same time; a failure in
        // either is rethrown at its await.
        val spaceInvitations = viewModelScope.async { publicApiService.getIdentitySpaceInvitations() }
        val containerInvitations = viewModelScope.async { publicApiService.getIdentityContainerInvitations() }
        return spaceInvitations.await() + containerInvitations.await()
    }

    private fun updateModel(invitations: List<Invitation>) {
        // This runs only after both fetches succeed, so a failed load leaves the expiry state as
        // it was.
        updatedAt = System.currentTimeMillis()
        // LiveData's value setter must be called on the main thread.
        _invitations.value = invitations.sortedByDescending { it.createdAt }
    }

    fun loadInvitations(forceUpdate: Boolean = false, onProgress: (Boolean)->Unit = {}, onError: (Throwable)->Unit = onErrorDefault) {
        // When the cache is fresh and no force is asked for, nothing runs and onProgress is never
        // called.
        if (forceUpdate || expired) {
            runAsyncWithProgress(onProgress, onError) {
                updateModel(loadInvitations())
            }
        }
    }

    /**
     * If the accept request throws, the reload is skipped and onError receives the error.
     */
    fun acceptSpaceInvitation(invitationId: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = runAsyncWithProgress(onProgress, onError) {
        publicApiService.acceptSpaceInvitation(invitationId)
        updateModel(loadInvitations())
        Unit
    }

    fun acceptContainerInvitation(invitationId: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = runAsyncWithProgress(onProgress, onError) {
        publicApiService.acceptContainerInvitation(invitationId)
        updateModel(loadInvitations())
        Unit
    }

    /**
     * Decline works like accept: the request comes first, then a full reload that also resets the
     * cache timestamp.
     */
    fun declineContainerInvitation(invitationId: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = runAsyncWithProgress(onProgress, onError) {
        publicApiService.declineContainerInvitation(invitationId)
        updateModel(loadInvitations())
        Unit
    }

    fun declineSpaceInvitation(invitationId: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = runAsyncWithProgress(onProgress, onError) {
        publicApiService.declineSpaceInvitation(invitationId)
        updateModel(loadInvitations())
        Unit
    }
}
