/*
 * Holds the home screen's data as read-only StateFlows and loads it from the mobile API.
 * refreshAll starts four requests at once: containers awaiting the user's signature, the current
 * user, workspaces and invitations. It then awaits them in a fixed order, publishing each result,
 * deriving suggestions from the user and workspaces, and recording the load time that expired
 * checks against TTL. createWorkspace and failures are reported through uiState, which the screen
 * resets with clearUiState.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

import android.util.Log
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.api.container.v3.ContainerPartySigningStatusFilter
import io.quasazo.api.container.v3.ContainerPermission
import io.quasazo.api.container.v3.ContainerQueryFilter
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceListItemDto
import io.quasazo.api.model.Pageable
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    preferences: QuasazoPreferences,
    private val mobileApi: MobileApi,
) : ViewModel() {

    /**
     * Logs the failure and replaces uiState with Error. It reads _uiState only when it is invoked,
     * after construction, so declaring it before _uiState causes no problem.
     */
    private val defaultErrorHandler: ((Throwable) -> Unit) = {
        val tag = LogUtils.getTAG(this)
        Log.e(tag, "error loading home data", it)

        _uiState.value = UIState.Error(it)
    }

    private val _uiState = MutableStateFlow<UIState>(UIState.Idle)
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    private val _pendingContainers = MutableStateFlow<List<ContainerListItemDto>>(emptyList())
    val pendingContainers: StateFlow<List<ContainerListItemDto>> = _pendingContainers.asStateFlow()

    private val _suggestions = MutableStateFlow<List<Suggestion>>(emptyList())
    val suggestions: StateFlow<List<Suggestion>> = _suggestions.asStateFlow()

    private val _invitations = MutableStateFlow<List<HomeInvitation>>(emptyList())
    val invitations: StateFlow<List<HomeInvitation>> = _invitations.asStateFlow()

    private val _workspaces = MutableStateFlow<List<WorkspaceListItemDto>>(emptyList())
    val workspaces: StateFlow<List<WorkspaceListItemDto>> = _workspaces.asStateFlow()

    /**
     * Seeded from stored preferences with an empty profile until refreshAll replaces it; the !!
     * makes construction throw if either value is missing.
     */
    private val _user = MutableStateFlow(
        UserDto(
            preferences.userUuid!!,
            preferences.userEmail!!,
            UserProfile(),
            false,
        )
    )
    val user: StateFlow<UserDto> = _user.asStateFlow()

    /**
     * Null means never loaded or explicitly marked expired.
     */
    private var updatedAt: Long? = null

    // Home data counts as stale when it was never loaded or is older than TTL
    var expired: Boolean
        get() = (updatedAt?.let { System.currentTimeMillis() - it > TTL } ?: true)
        set(value) {
            Log.d(LogUtils.getTAG(this), "expired: $value")

            // True clears the timestamp so the next read reports expired; false stamps now. For
            // example, a stamp of 1,000,000 stays fresh until the clock passes 1,060,000.
            updatedAt = if (value) {
                null
            } else {
                System.currentTimeMillis()
            }
        }

    /**
     * Results are assigned in await order, so if one await throws, the flows assigned after it
     * keep their previous values and updatedAt is not set.
     */
    fun refreshAll(force: Boolean = false) {
        with(AsyncJobUtils) {
            runAsyncWithProgress(onError = defaultErrorHandler) {
                setLoading(true)

                val pendingContainersJob = async {
                    val api = mobileApi.containers
                    // Matches containers that are signing or published, that the user may sign,
                    // and that the user has not yet signed.
                    val filter = ContainerQueryFilter(
                        status = setOf(ContainerStatus.SIGNING_IN_PROGRESS, ContainerStatus.PUBLISHED),
                        permission = setOf(ContainerPermission.SIGN),
                        partySigningStatus = ContainerPartySigningStatusFilter.NOT_SIGNED,
                    )
                    api.getContainers(filter, pageable = Pageable(0, MAXIMUM_NUMBER_OF_PENDING_ITEMS))
                        .content
                }

                val accountJob = async {
                    val api = mobileApi.users
                    api.getUser()
                }

                val workspacesJob = async {
                    val api = mobileApi.workspaces
                    api.getWorkspaces().content
                }

                val invitationsJob = async {
                    val api = mobileApi.invitations
                    val response = api.getInvitations(Pageable(0, MAXIMUM_NUMBER_OF_PENDING_ITEMS))

                    // One combined list, with workspace invitations first and then container
                    // invitations.
                    response.workspaces.map { HomeInvitation.WorkspaceInvitation(it) } +
                            response.containers.map { HomeInvitation.ContainerInvitation(it) }
                }

                _pendingContainers.value = pendingContainersJob.await()
                _user.value = accountJob.await()

                val allWorkspaces = workspacesJob.await()

                // Uses the freshly fetched user; an empty workspace list is what adds
                // CreateWorkspace.
                _suggestions.value = suggestions(_user.value, allWorkspaces.isEmpty())

                _workspaces.value = allWorkspaces
                _invitations.value = invitationsJob.await()

                // Reached only when every await succeeded, so a failed refresh leaves expired as
                // it was.
                updatedAt = System.currentTimeMillis()

                setLoading(false)
            }
        }
    }

    /**
     * A null identity gives an empty list. For example, no workspaces, a null displayName and a
     * set signature URL gives [CreateWorkspace, DisplayName].
     */
    private fun suggestions(identity: UserDto?, hasNoWorkspaces: Boolean): List<Suggestion> =
        mutableListOf<Suggestion>().apply {
            if (identity != null) {
                if (hasNoWorkspaces) {
                    add(Suggestion.CreateWorkspace)
                }
                if (identity.profile.displayName == null) {
                    add(Suggestion.DisplayName)
                }
                if (identity.profile.visualSignatureUrl == null) {
                    add(Suggestion.VisualSignature)
                }
            }
        }

    fun createWorkspace(name: String) {
        with(AsyncJobUtils) {
            runAsyncWithProgress(onError = defaultErrorHandler) {
                setLoading(true)

                val api = mobileApi.workspaces
                val dto = api.createWorkspace(name)

                // Replaces Loading directly with WorkspaceCreated, which stays set until
                // clearUiState restores Idle.
                _uiState.value = UIState.WorkspaceCreated(dto.id)
            }
        }
    }

    fun clearUiState() {
        _uiState.value = UIState.Idle
    }

    private fun setLoading(loading: Boolean) {
        _uiState.value = if (loading) {
            UIState.Loading
        } else {
            UIState.Idle
        }
    }

    companion object {

        /**
         * 60,000 ms, so data counts as expired after one minute.
         */
        private const val TTL = 60L * 1_000L

        /**
         * Used as the page size for both the pending container request and the invitations
         * request.
         */
        private const val MAXIMUM_NUMBER_OF_PENDING_ITEMS = 3
    }
}
