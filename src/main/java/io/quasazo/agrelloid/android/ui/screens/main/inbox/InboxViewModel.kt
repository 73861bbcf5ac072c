/*
 * Backs the inbox screen by loading containers and invitations from the mobile API in parallel,
 * holding them in flows and exposing filtered views that recompute whenever the search query, the
 * status filters or the loaded lists change. The search query and the active tab live in
 * SavedStateHandle, so they survive process recreation; the filter sets live only in memory. Each
 * mutating action sets Loading, calls the API, reloads both lists through refresh and then sets
 * Idle. Failures go through onErrorDefault into an error state. updatedAt records the last
 * successful reload and drives the expired check against a one-minute TTL.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.api.container.v3.ContainerQueryFilter
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.model.ContainerListItemDto

import java.util.function.Predicate

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest

import io.quasazo.api.mobile.client.MobileApiException

/**
 * The opt-in is needed because the filtered flows are built with flatMapLatest, which is marked
 * experimental.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class InboxViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mobileApi: MobileApi,
) : ViewModel() {
    /**
     * Null means either no load has finished yet or the data was marked expired through the
     * expired setter.
     */
    private var updatedAt: Long? = null

    /**
     * The use-site target puts the StringRes annotation on the backing field of labelRes.
     */
    enum class InboxContainerFilter(@field:StringRes val labelRes: Int) {
        SIGNED(R.string.container_list_filter_signed),
        IN_PROGRESS(R.string.container_list_filter_waiting_for_signatures),
        ;
    }

    /**
     * Unlike InboxContainerFilter, this holds literal text rather than a string resource id.
     */
    enum class InboxInvitationFilter(val label: String) {
        CONTAINERS("Documents"),
        WORKSPACES("Workspaces"),
        ;
    }

    companion object {
        /**
         * These strings are keys into SavedStateHandle, so renaming one drops any value restored
         * under the old key.
         */
        private const val SEARCH_QUERY_KEY: String = "searchQuery"
        private const val TAB_KEY: String = "tab"

        // Loaded data older than this (in milliseconds) counts as expired.
        private const val TTL = 60_000L
    }

    /**
     * This is applied only inside filterContainers, together with the current search query.
     */
    private val searchPredicate: InboxItemPredicate = InboxItemPredicate()

    private val _uiState: MutableStateFlow<UIState> = MutableStateFlow(UIState.Idle)
    /**
     * Stays null until the first load finishes, so the screen can tell "not loaded" from an empty
     * list.
     */
    internal val containers: MutableStateFlow<List<ContainerListItemDto>?> = MutableStateFlow(null)
    private val invitations: MutableStateFlow<List<InboxInvitation>?> =
        MutableStateFlow(null)

    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    fun setActiveTab(tab: InboxTab) {
        Log.d(LogUtils.getTAG(this), "tab: $tab")

        // The tab is stored by enum name and written only when it differs, so re-selecting the
        // current tab causes no emission.
        AsyncJobUtils.runAsyncWithProgress(this) {
            if (tab.name != activeTab.value) {
                savedStateHandle[TAB_KEY] = tab.name
            }
        }
    }

    val searchQuery: StateFlow<String> = savedStateHandle.getStateFlow(SEARCH_QUERY_KEY, "")
    /**
     * The default "CONTAINERS" is compared as a string against InboxTab names in setActiveTab.
     */
    val activeTab: StateFlow<String> = savedStateHandle.getStateFlow(TAB_KEY, "CONTAINERS")

    /**
     * Both filters start selected, so every status the API returns is shown at first.
     */
    private val _containerFilters: MutableStateFlow<Set<InboxContainerFilter>> = MutableStateFlow(
        setOf(
            InboxContainerFilter.IN_PROGRESS,
            InboxContainerFilter.SIGNED,
        )
    )
    val containerFilters: StateFlow<Set<InboxContainerFilter>> = _containerFilters.asStateFlow()

    private val _invitationFilters: MutableStateFlow<Set<InboxInvitationFilter>> = MutableStateFlow(
        setOf(
            InboxInvitationFilter.CONTAINERS,
            InboxInvitationFilter.WORKSPACES,
        )
    )
    val invitationFilters: StateFlow<Set<InboxInvitationFilter>> = _invitationFilters.asStateFlow()

    /**
     * A new set is assigned instead of mutating the old one, so the StateFlow sees an unequal
     * value and emits. For example, toggling SIGNED on {IN_PROGRESS, SIGNED} leaves {IN_PROGRESS}.
     * Toggling both off leaves an empty set, which hides every container.
     */
    fun toggleContainerFilter(filter: InboxContainerFilter) {
        AsyncJobUtils.runAsyncWithProgress(this) {
            if (_containerFilters.value.contains(filter)) {
                _containerFilters.value = _containerFilters.value - filter
            } else {
                _containerFilters.value = _containerFilters.value + filter
            }
        }
    }

    fun toggleInvitationFilter(filter: InboxInvitationFilter) {
        AsyncJobUtils.runAsyncWithProgress(this) {
            if (_invitationFilters.value.contains(filter)) {
                _invitationFilters.value = _invitationFilters.value - filter
            } else {
                _invitationFilters.value = _invitationFilters.value + filter
            }
        }
    }

    /**
     * Keeps each invitation whose kind has its filter selected. With an empty filter set the
     * result is empty.
     */
    internal fun filterInvitations(
        invitations: List<InboxInvitation>,
        filters: Set<InboxInvitationFilter>,
    ): List<InboxInvitation> {
        return invitations.filter { invitation ->
            when (invitation) {
                is InboxInvitation.ContainerInvitationItem -> filters.contains(InboxInvitationFilter.CONTAINERS)
                is InboxInvitation.WorkspaceInvitationItem -> filters.contains(InboxInvitationFilter.WORKSPACES)
            }
        }
    }

    fun setSearchQuery(searchQuery: String?) {
        AsyncJobUtils.runAsyncWithProgress(this) {
            // Writes only on change. A null query counts as different from any stored string.
            if (searchQuery != this@InboxViewModel.searchQuery.value) {
                Log.d(LogUtils.getTAG(this@InboxViewModel), "searchQuery: $searchQuery")

                savedStateHandle[SEARCH_QUERY_KEY] = searchQuery
            }
        }
    }

    /**
     * Any new query, filter set or container list restarts the inner flows and reruns
     * filterContainers. A null list passes through as null, so "not loaded" survives filtering.
     */
    val filteredContainers: Flow<List<ContainerListItemDto>?> = searchQuery.flatMapLatest { searchQuery ->
        containerFilters.flatMapLatest { filters ->
            containers.flatMapLatest { list ->
                MutableStateFlow(list?.let { filterContainers(it, filters, searchQuery) })
            }
        }
    }

    /**
     * Same pattern as filteredContainers: a change to either the list or the filter set
     * re-filters, and null stays null.
     */
    val filteredInvitations: Flow<List<InboxInvitation>?> =
        invitations.flatMapLatest { list ->
            invitationFilters.flatMapLatest { filters ->
                MutableStateFlow(list?.let { filterInvitations(it, filters) })
            }
        }
    /**
     * Counts every loaded invitation, ignoring the invitation filters.
     */
    val invitationCount: Flow<Int?> =
        invitations.flatMapLatest { list -> MutableStateFlow(list?.size) }

    /**
     * Only NotFoundException maps to SpaceNotFound. Every other API or non-API failure becomes a
     * generic Error that carries the throwable.
     */
    private fun errorToState(error: Throwable): UIState {
        when (error) {
            is MobileApiException -> {
                return if (error is MobileApiException.NotFoundException) {
                    UIState.SpaceNotFound
                } else {
                    UIState.Error(error)
                }
            }

            else -> {
                return UIState.Error(error)
            }
        }
    }

    /**
     * Used as the onError handler of the actions. It only changes uiState, so the previously
     * loaded lists stay visible after a failure.
     */
    private val onErrorDefault = { error: Throwable ->
        Log.e("DocumentsViewModel", "error: $error")

        _uiState.value = errorToState(error)
    }

    /**
     * Inside coroutineScope both requests run at the same time. If either fails, the other is
     * cancelled and the exception reaches the caller, so updateModel is skipped and the old data
     * is kept.
     */
    private suspend fun retrieveItems(): Pair<List<ContainerListItemDto>, List<InboxInvitation>> = coroutineScope {
        val containersResult = async {
            // These are the three statuses that InboxTabItemFilter maps onto its two filters.
            val filter = ContainerQueryFilter(
                setOf(
                    ContainerStatus.SIGNED,
                    ContainerStatus.SIGNING_IN_PROGRESS,
                    ContainerStatus.PUBLISHED
                )
            )
            mobileApi.containers.getContainers(filter).content
        }

        val invitationsResult = async {
            mobileApi.invitations.getInvitations().let { invitations ->
                buildList<InboxInvitation> {
                    // Workspace invitations come first in the combined list, followed by container
                    // invitations.
                    addAll(invitations.workspaces.map(InboxInvitation::WorkspaceInvitationItem))
                    addAll(invitations.containers.map(InboxInvitation::ContainerInvitationItem))
                }
            }
        }

        // Both requests are already running, so the order of the awaits does not delay either one.
        Pair(containersResult.await(), invitationsResult.await())
    }

    fun loadData(forceUpdate: Boolean = false) {
        // If refresh throws, Idle is never set and onErrorDefault replaces the Loading state
        // instead.
        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun removeMeFromContainer(containerId: String) {
        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            // The list reload happens only after the server call succeeds, so the lists reflect
            // the server's state after the removal.
            mobileApi.containers.removeMe(containerId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun deleteContainer(containerId: String) {
        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.containers.deleteContainer(containerId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    /**
     * Accept and decline, for both containers and workspaces, follow the same Loading, call,
     * refresh, Idle sequence. A failing call skips the reload.
     */
    fun acceptContainerInvitation(invitationId: String) {
        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.invitations.acceptContainerInvitation(invitationId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun declineContainerInvitation(invitationId: String) {
        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.invitations.declineContainerInvitation(invitationId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun acceptWorkspaceInvitation(invitationId: String) {
        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.invitations.acceptWorkspaceInvitation(invitationId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    fun declineWorkspaceInvitation(invitationId: String) {
        AsyncJobUtils.runAsyncWithProgress(this, onError = onErrorDefault) {
            _uiState.value = UIState.Loading

            mobileApi.invitations.declineWorkspaceInvitation(invitationId)

            refresh()

            _uiState.value = UIState.Idle
        }
    }

    /**
     * Has no error handling of its own, so failures reach each caller's onError.
     */
    private suspend fun refresh() {
        updateModel(retrieveItems())
    }

    var expired: Boolean
        get() {
            // The elvis return makes a missing timestamp count as expired. For example, with
            // updatedAt 1_000, a read at 61_001 gives 60_001 > 60_000, which is expired, while a
            // read at 61_000 is not.
            return (System.currentTimeMillis() - (updatedAt ?: return true)) > TTL
        }
        set(value) {
            Log.d(LogUtils.getTAG(this), "expired: $value")

            // Setting true forces the next check to report expired; setting false stamps the
            // current time as fresh.
            updatedAt = if (value) {
                null
            } else {
                System.currentTimeMillis()
            }
        }

    private fun updateModel(
        data: Pair<List<ContainerListItemDto>, List<InboxInvitation>>,
    ) {
        Log.d(LogUtils.getTAG(this), "updateModel: ${data.first.size}, ${data.second.size}")

        // The time is stamped before the lists are published, so collectors reacting to the new
        // lists already see fresh data.
        updatedAt = System.currentTimeMillis()

        containers.value = data.first
        invitations.value = data.second
    }

    private fun filterContainers(
        items: List<ContainerListItemDto>,
        filters: Set<InboxContainerFilter>,
        searchQuery: String
    ): List<ContainerListItemDto> {
        // The status filter runs before the search predicate, and the sequence avoids building an
        // intermediate list.
        val predicate = InboxTabItemFilter(filters)

        return items.asSequence()
            .filter { predicate.test(it) }
            .filter { item -> searchPredicate.test(item, searchQuery) }
            .toList()
    }

    /**
     * An item passes if any selected filter matches it, and PUBLISHED counts as in progress. For
     * example, a PUBLISHED item with only SIGNED selected fails. An empty filter set rejects every
     * item.
     */
    class InboxTabItemFilter(private val filters: Set<InboxContainerFilter>) : Predicate<ContainerListItemDto> {
        override fun test(item: ContainerListItemDto): Boolean {
            return filters.any { filter ->
                when (filter) {
                    InboxContainerFilter.SIGNED -> item.status == ContainerStatus.SIGNED

                    InboxContainerFilter.IN_PROGRESS -> item.status in listOf(
                        ContainerStatus.SIGNING_IN_PROGRESS,
                        ContainerStatus.PUBLISHED
                    )
                }
            }
        }
    }
}
