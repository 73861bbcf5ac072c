/*
 * Builds the inbox screen's state holder from remembered pieces. The dialog fields survive
 * saved-state restoration through a map saver. The filter state is rebuilt whenever any filter
 * input changes. rememberInboxState joins these with a coroutine scope and the loaded containers,
 * invitations and count into one InboxState.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxViewModel.InboxContainerFilter
import io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxViewModel.InboxInvitationFilter
import io.quasazo.api.mobile.model.ContainerListItemDto
import kotlinx.coroutines.CoroutineScope

class InboxState(
    val scope: CoroutineScope,
    val dialogState: DialogState,
    val filterState: FilterState,
    val containers: List<ContainerListItemDto>?,
    val invitations: List<InboxInvitation>?,
    val invitationCount: Int,
)

/**
 * Stores the two dialog fields under string keys; on restore, a missing or non-String value turns
 * into null for that field.
 */
private val DialogStateSaver: Saver<DialogState, Any> = mapSaver(
    save = { mapOf(
        "showDeleteConfirmation" to it.showDeleteConfirmation,
        "showLeaveConfirmation" to it.showLeaveConfirmation
    )
    },
    restore = {
        DialogState(
            showDeleteConfirmation = it["showDeleteConfirmation"] as? String,
            showLeaveConfirmation = it["showLeaveConfirmation"] as? String
        )
    }
)

@Composable
private fun rememberDialogState() = rememberSaveable(saver = DialogStateSaver) {
    DialogState()
}

/**
 * A new FilterState is made whenever the tab, either filter set or the query changes; the query
 * defaults to an empty string.
 */
@Composable
fun rememberFilterState(
    activeTab: InboxTab,
    containerFilters: Set<InboxContainerFilter>,
    invitationFilters: Set<InboxInvitationFilter>,
    query: String = ""
) = remember(activeTab, containerFilters, invitationFilters, query) {
    FilterState(activeTab, containerFilters, invitationFilters, query)
}

@Composable
fun rememberInboxState(
    scope: CoroutineScope = rememberCoroutineScope(),
    state: DialogState = rememberDialogState(),
    filterState: FilterState,
    containers: List<ContainerListItemDto>?,
    invitations: List<InboxInvitation>?,
    invitationCount: Int
) =
    remember(scope, state, filterState, containers, invitations, invitationCount) {
        // Keyed on every input, so a new list, a new filter state or a changed count yields a
        // fresh InboxState object.
        InboxState(
            scope,
            state,
            filterState,
            containers,
            invitations,
            invitationCount
        )
    }
