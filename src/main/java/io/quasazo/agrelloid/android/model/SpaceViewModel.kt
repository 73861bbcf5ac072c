/*
 * Keeps one space's details, with its members and its invitations, for the UI, and runs every
 * space action as a background job through runAsyncWithProgress. The space is addressed either by
 * a space id or by a share token, both kept in SavedStateHandle, and at most one of them is
 * non-null at a time. Loading prefers the share token. Each editing action needs a space id: it
 * calls PublicApiService, then reloads the details into the space LiveData, or clears the state
 * when the space is gone for this user.
 */
package io.quasazo.agrelloid.android.model

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetails
import io.quasazo.agrelloid.android.api.pub.dto.SpaceMemberRole
import io.quasazo.agrelloid.android.api.pub.dto.SpacePermission
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import kotlinx.coroutines.async
import javax.inject.Inject

@HiltViewModel
class SpaceViewModel @Inject constructor(
    val publicApiService: PublicApiService,
    val savedStateHandle: SavedStateHandle,
    val preferences: QuasazoPreferences,
) : ViewModel() {
    /**
     * Holds the details from the most recent load. It goes back to null after deleting the space,
     * leaving it or declining an invitation.
     */
    private val _space: MutableLiveData<SpaceDetails?> = MutableLiveData()
    val space: LiveData<SpaceDetails?> = _space

    /**
     * Read through SavedStateHandle LiveData, so the value is restored with the saved state. It
     * defaults to null.
     */
    private val _spaceId: MutableLiveData<String?> = savedStateHandle.getLiveData(SPACE_ID_KEY, null)
    var spaceId: String?
        get() = _spaceId.value
        set(value) {
            Log.d(TAG, "spaceId: ${value}")
            // The equality guard skips writes when the value is unchanged. Clearing shareToken
            // calls its setter with null, which does not touch spaceId, so the two setters cannot
            // recurse.
            if (value != spaceId) {
                if (value != null) {
                    // Setting a non-null id clears the token, so a later loadSpace queries by id.
                    shareToken = null
                }
                savedStateHandle[SPACE_ID_KEY] = value
            }
        }

    private val _shareToken: MutableLiveData<String?> = savedStateHandle.getLiveData(SHARE_TOKEN_KEY, null)
    var shareToken: String?
        get() = _shareToken.value
        set(value) {
            Log.d(TAG, "shareToken: ${value}")
            if (value != shareToken) {
                if (value != null) {
                    // The mirror rule: a non-null token clears the id. Assigning "abc" therefore
                    // leaves spaceId null and shareToken "abc".
                    spaceId = null
                }
                savedStateHandle[SHARE_TOKEN_KEY] = value
            }
        }

    /**
     * Null means the space is no longer available, so both identifiers are dropped along with the
     * details.
     */
    private fun updateModel(spaceDetails: SpaceDetails?) {
        if (spaceDetails == null) {
            spaceId = null
            shareToken = null
            _space.value = null
        } else {
            // Requires preferences.userUuid to be set; the !! throws otherwise. The current user
            // is a registered member when any member identity carries that id.
            val isRegisteredMember = spaceDetails.members.any { it.identity.id == preferences.userUuid!! }
            if (isRegisteredMember && shareToken != null) {
                // NOTE: if user registered and was loaded by shareToken then we automatically load it via spaceId
                spaceId = spaceDetails.space.id
            }
            _space.value = spaceDetails
        }
    }

    /**
     * Used when a caller passes no onError; it only logs the throwable.
     */
    private val onErrorDefault: (Throwable) -> Unit = { Log.e(TAG, "", it) }

    /**
     * Starts the three requests at once in viewModelScope and waits for all of them. If any
     * request fails, its await rethrows. Invitations are ordered newest first by createdAt.
     */
    private suspend fun retrieveSpaceDetails(spaceId: String): SpaceDetails {
        val spaceAsync = viewModelScope.async { publicApiService.getSpaceById(spaceId) }
        val spaceMembersAsync = viewModelScope.async { publicApiService.getSpaceMembers(spaceId) }
        val spaceInvitationsAsync = viewModelScope.async { publicApiService.getSpaceInvitations(spaceId) }

        return SpaceDetails(
            spaceAsync.await(),
            spaceMembersAsync.await(),
            spaceInvitationsAsync.await().sortedByDescending { it.createdAt },
        )
    }

    /**
     * Same concurrent fetch and newest-first ordering as retrieveSpaceDetails, but through the
     * share-token endpoints.
     */
    private suspend fun retrieveSpaceDetailsByShareToken(shareToken: String): SpaceDetails {
        val spaceAsync = viewModelScope.async { publicApiService.getSpaceByShareToken(shareToken) }
        val spaceMembersAsync = viewModelScope.async { publicApiService.getSpaceMembersByShareToken(shareToken) }
        val spaceInvitationsAsync = viewModelScope.async { publicApiService.getSpaceInvitationsByShareToken(shareToken) }

        return SpaceDetails(
            spaceAsync.await(),
            spaceMembersAsync.await(),
            spaceInvitationsAsync.await().sortedByDescending { it.createdAt },
        )
    }

    fun loadSpace(
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) {
            // The token wins: with shareToken "t" and spaceId "s" only the token path runs. The
            // elvis falls through to spaceId only when shareToken is null, because the let block
            // returns Unit otherwise. When both are null nothing is fetched.
            shareToken?.let {
                val space = retrieveSpaceDetailsByShareToken(it)
                updateModel(space)
            } ?: spaceId?.let {
                val space = retrieveSpaceDetails(it)
                updateModel(space)
            }
        }
    }

    fun updateSpaceName(
        name: String,
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        // Does nothing when the space was opened by share token, since spaceId is then null. The
        // same holds for every action below that is guarded by spaceId.
        runAsyncWithProgress(onProgress, onError) { spaceId?.let {
            publicApiService.updateSpaceName(it, name)
            updateModel(retrieveSpaceDetails(it))
        }}
    }

    fun deleteSpace(
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) { spaceId?.let {
            publicApiService.deleteSpace(it)
            // The space no longer exists, so the model is cleared instead of reloaded.
            updateModel(null)
        }}
    }

    fun inviteMember(
        email: String,
        permissions: Set<SpacePermission>,
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) { spaceId?.let {
            publicApiService.inviteToSpace(it, email, permissions)
            updateModel(retrieveSpaceDetails(it))
        }}
    }

    fun cancelInvitation(
        invitationId: String,
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) {
            spaceId?.let {
                // An invitation is withdrawn through the decline endpoint with the invitation id.
                // The current space is then reloaded to show the shorter list.
                publicApiService.declineSpaceInvitation(invitationId)
                updateModel(retrieveSpaceDetails(it))
            }
        }
    }

    fun removeMember(
        memberId: String,
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) {
            spaceId?.let {
                publicApiService.removeSpaceMember(it, memberId)
                updateModel(retrieveSpaceDetails(it))
            }
        }
    }

    fun leaveSpace(
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) { spaceId?.let {
            publicApiService.leaveSpace(it)
            updateModel(null)
        }}
    }

    fun updateMemberRole(
        memberId: String,
        role: SpaceMemberRole,
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) {
            spaceId?.let {
                // Only the role's permission set is sent to the server.
                publicApiService.updateSpaceMemberPermissions(it, memberId, role.permissions)
                updateModel(retrieveSpaceDetails(it))
            }
        }
    }

    fun acceptSpaceInvitation(
        invitationId: String,
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) {
            // The invitation id serves as a share token to find the space id first. The invitation
            // is then accepted, and the space is reloaded through the member endpoints.
            val spaceDetails = retrieveSpaceDetailsByShareToken(invitationId)
            publicApiService.acceptSpaceInvitation(invitationId)
            updateModel(retrieveSpaceDetails(spaceDetails.space.id))
        }
    }

    fun declineSpaceInvitation(
        invitationId: String,
        onProgress: (isRunning: Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        runAsyncWithProgress(onProgress, onError) {
            publicApiService.declineSpaceInvitation(invitationId)
            // Clears the model after declining, because the user has no access to the space.
            updateModel(null)
        }
    }

    companion object {
        /**
         * Keys under which the two identifiers are stored in SavedStateHandle.
         */
        private const val SPACE_ID_KEY = "spaceId"
        private const val SHARE_TOKEN_KEY = "shareToken"
    }
}
