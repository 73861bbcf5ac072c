/*
 * Holds the state of a workspace screen and turns user actions into calls on the mobile API. Each
 * action follows the same pattern: it sets the UI state to Loading, performs one API call, reloads
 * everything through refresh, and then returns to Idle. refresh fetches the selected workspace,
 * the workspace list and the user in parallel and publishes all three together through
 * updateModel. The selected workspace id lives in the SavedStateHandle and is both read and
 * written back there. Errors are mapped onto UIState values.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceDto
import io.quasazo.api.mobile.model.WorkspaceListItemDto

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class WorkspaceViewModel @Inject constructor(
    preferences: QuasazoPreferences,
    private val savedStateHandle: SavedStateHandle,
    private val mobileApi: MobileApi,
) : ViewModel() {

    private val _uiState = MutableStateFlow<UIState>(UIState.Idle)
    val uiState = _uiState.asStateFlow()

    private val _selectedWorkspace = MutableStateFlow<WorkspaceDto?>(null)
    val selectedWorkspace = _selectedWorkspace.asStateFlow()

    private val _workspaces = MutableStateFlow<List<WorkspaceListItemDto>?>(null)
    val workspaces = _workspaces.asStateFlow()

    /**
     * Backed by the SavedStateHandle, so the selected id survives process recreation; it starts as
     * null, which means the default workspace is used.
     */
    private var workspaceId = savedStateHandle.getStateFlow(WORKSPACE_ID_KEY, null as String?)

    /**
     * Seeded from preferences so the user flow has a value before the first refresh; the !! makes
     * construction throw if the stored uuid or email is missing.
     */
    private val _user = MutableStateFlow<UserDto?>(UserDto(
        id = preferences.userUuid!!,
        username = preferences.userEmail!!,
        profile = UserProfile(),
        trialUsed = false))

    val user = _user.asStateFlow()

    fun clearState() {
        _uiState.value = UIState.Idle
    }

    fun setAsDefault() {
    }

    /**
     * Stores the new id and reloads only when it differs from the current one, so selecting the
     * workspace already shown costs no network call.
     */
    fun setWorkspaceId(workspaceId: String?) {
        AsyncJobUtils.runAsyncWithProgress(this) {
            Log.d(LogUtils.getTAG(this@WorkspaceViewModel), "workspaceId: $workspaceId")
            if (workspaceId != this@WorkspaceViewModel.workspaceId.value) {
                savedStateHandle.set(WORKSPACE_ID_KEY, workspaceId)
                loadData(true)
            }
        }
    }

    /**
     * Shared error handler for the actions below: it logs the failure and replaces the UI state
     * with the mapped error state.
     */
    private val onErrorDefault: (Throwable) -> Unit = {
        Log.e(LogUtils.getTAG(Companion), "error: $it")

        _uiState.value = errorToState(it)
    }

    private fun errorToState(error: Throwable) =
        if (error is MobileApiException)
            error.toErrorState()
        else
            UIState.Error(error)

    /**
     * Turns specific API failures into dedicated screen states, for example a NotFoundException
     * becomes UIState.NotFound; any other MobileApiException stays a generic Error carrying the
     * exception.
     */
    private fun MobileApiException.toErrorState() = when (this) {
        is MobileApiException.NotFoundException -> UIState.NotFound
        is MobileApiException.ActiveSubscriptionRequiredException -> UIState.ActiveSubscriptionRequired
        is MobileApiException.SubscriptionLimitReachedException -> UIState.SubscriptionLimitReached
        else -> UIState.Error(this)
    }

    // Without a selected id the default workspace is used; a failure there yields null.
    private suspend fun retrieveWorkspace(): WorkspaceDto? {
        val workspaceId = workspaceId.value
        Log.d(LogUtils.getTAG(Companion), "retrieveWorkspace: $workspaceId")
        // With an explicit id, any exception from getWorkspace is not caught here and reaches the
        // caller's error handler, unlike the default lookup below.
        return if (workspaceId != null)
            mobileApi.workspaces.getWorkspace(workspaceId)
        else
            runCatching { mobileApi.workspaces.getDefaultWorkspace() }.getOrNull()
    }

    /**
     * Only the content list of the response is kept and passed on.
     */
    private suspend fun retrieveWorkspaces(): List<WorkspaceListItemDto> {
        val result = mobileApi.workspaces.getWorkspaces()

        return result.content
    }

    /**
     * The workspace list is reloaded afterwards, so the new entry appears in the workspaces flow.
     */
    fun createWorkspace(name: String = "My Workspace") {
        AsyncJobUtils.runAsyncWithProgress(this) {
            _uiState.value = UIState.Loading

            mobileApi.workspaces.createWorkspace(name)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun loadData(forceUpdate: Boolean = false) {
        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    /**
     * The id is read at call time; without a selected workspace the call returns without doing
     * anything or changing the state.
     */
    fun inviteMember(email: String, role: WorkspaceMemberRole) {
        val workspaceId = workspaceId.value ?: return

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.workspaces.inviteMember(workspaceId, email, role)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun changeMemberRole(memberId: String, role: WorkspaceMemberRole) {
        val workspaceId = workspaceId.value ?: return

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.workspaces.updateMemberRole(workspaceId, memberId, role)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun cancelInvitation(invitationId: String) {
        val workspaceId = workspaceId.value ?: return

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.workspaces.cancelInvitation(workspaceId, invitationId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun removeMember(memberId: String) {
        val workspaceId = workspaceId.value ?: return

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.workspaces.removeMember(workspaceId, memberId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun rename(name: String) {
        val workspaceId = workspaceId.value ?: return

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.workspaces.renameWorkspace(workspaceId, name)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    /**
     * After leaving, the selection is reset to null, which triggers a reload that falls back to
     * the default workspace. updateModel then stores that workspace's id as the new selection.
     */
    fun leaveWorkspace() {
        val workspaceId = workspaceId.value ?: return

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.workspaces.leaveWorkspace(workspaceId)

            setWorkspaceId(null)

            _uiState.value = UIState.Idle
        }
    }

    fun deleteWorkspace() {
        val workspaceId = workspaceId.value ?: return

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.workspaces.deleteWorkspace(workspaceId)

            setWorkspaceId(null)

            _uiState.value = UIState.Idle
        }
    }

    /**
     * The id is captured before launch but checked inside the block, so a missing workspace ends
     * the job before Loading is set.
     */
    fun createFolder(spaceName: String) {
        val workspaceId = workspaceId.value

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            workspaceId ?: return@runAsyncWithProgress
            _uiState.value = UIState.Loading

            mobileApi.workspaces.createSpace(
                workspaceId = workspaceId,
                spaceName = spaceName,
            )

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    /**
     * A selected workspace is required even though only spaceId is sent to the API.
     */
    fun deleteSpace(spaceId: String) {
        val workspaceId = workspaceId.value

        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            workspaceId ?: return@runAsyncWithProgress
            _uiState.value = UIState.Loading

            mobileApi.spaces.deleteSpace(spaceId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    /**
     * The three requests run concurrently inside coroutineScope. If any of them fails, the others
     * are cancelled and the exception propagates, so updateModel never runs and the flows keep
     * their previous values.
     */
    private suspend fun refresh() {
        coroutineScope {
            val workspaceAsync = async { retrieveWorkspace() }
            val workspacesAsync = async { retrieveWorkspaces() }
            val userAsync = async {
                mobileApi.users.getUser()
            }

            // The await order does not change the timing, since all three requests were started
            // above.
            val workspaces = workspacesAsync.await()
            val workspace = workspaceAsync.await()
            val user = userAsync.await()

            updateModel(
                workspaces = workspaces,
                workspace = workspace,
                user = user
            )
        }
    }

    /**
     * Assigns every flow in one step, so observers never see a workspace from one refresh combined
     * with a list from an earlier one.
     */
    private fun updateModel(
        workspaces: List<WorkspaceListItemDto>?,
        workspace: WorkspaceDto?,
        user: UserDto?
    ) {
        Log.d(LogUtils.getTAG(this), "updateModel: $workspace")
        _selectedWorkspace.value = workspace
        // Writes back the id of the workspace that was actually loaded: when the default workspace
        // was fetched because no id was set, its id becomes the selection; when the default lookup
        // failed, the selection stays null.
        savedStateHandle[WORKSPACE_ID_KEY] = workspace?.id
        _workspaces.value = workspaces
        _user.value = user
    }

    companion object {
        private const val WORKSPACE_ID_KEY = "workspaceId"
        private const val TTL = 60 * 1_000L
    }
}
