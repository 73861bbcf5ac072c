/*
 * Builds the inbox screen's callback bundle, wiring each action to a single InboxViewModel call or
 * to the navigation handler. The composable caches one InboxActionHandler per combination of its
 * three arguments, so recompositions hand the same instance to the screen. Every field of the data
 * class defaults to a no-op, so a handler built directly may set only the actions it needs. The
 * lambdas return Unit and do no work of their own beyond forwarding their argument.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * The default scope comes from rememberCoroutineScope, so it belongs to this composition and also
 * serves as one of the remember keys.
 */
@Composable
fun rememberInboxActionHandler(
    scope: CoroutineScope = rememberCoroutineScope(),
    inboxViewModel: InboxViewModel,
    navigationHandler: InboxScreenNavigationHandler,
): InboxActionHandler {
    // The keys mean a new handler, whose closures capture the new objects, is built whenever
    // scope, view model or navigation handler changes; otherwise the cached handler keeps
    // forwarding to the objects it was first built with.
    return remember(
        scope,
        inboxViewModel,
        navigationHandler
    ) {
        // onClearError navigates back instead of resetting error state. onRefresh forces a reload.
        // Container invitations are keyed by invitation id, workspace invitations by quasazoId.
        InboxActionHandler(
            onDelete = { containerId ->
                inboxViewModel.deleteContainer(containerId)
            },
            onLeave = { containerId ->
                inboxViewModel.removeMeFromContainer(containerId)
            },
            onRefresh = {
                inboxViewModel.loadData(forceUpdate = true)
            },
            onClearError = {
                navigationHandler.navigateBack()
            },
            onSearch = { query ->
                inboxViewModel.setSearchQuery(query)
            },
            onTabChange = { tab ->
                inboxViewModel.setActiveTab(tab)
            },
            onToggleContainerFilter = { filter ->
                inboxViewModel.toggleContainerFilter(filter)
            },
            onToggleInvitationFilter = { filter ->
                inboxViewModel.toggleInvitationFilter(filter)
            },
            onAcceptContainerInvitation = { invitationId ->
                inboxViewModel.acceptContainerInvitation(invitationId)
            },
            onDeclineContainerInvitation = { invitationId ->
                inboxViewModel.declineContainerInvitation(invitationId)
            },
            onAcceptWorkspaceInvitation = { quasazoId ->
                inboxViewModel.acceptWorkspaceInvitation(quasazoId)
            },
            onDeclineWorkspaceInvitation = { quasazoId ->
                inboxViewModel.declineWorkspaceInvitation(quasazoId)
            },
        )
    }
}

/**
 * Actions the Inbox Screen sends to its view model.
 */
data class InboxActionHandler(
    val onDelete: (containerId: String) -> Unit = {},
    val onLeave: (containerId: String) -> Unit = {},
    val onRefresh: () -> Unit = {},
    val onClearError: () -> Unit = {},
    val onSearch: (query: String) -> Unit = {},
    val onTabChange: (InboxTab) -> Unit = {},
    val onToggleContainerFilter: (InboxViewModel.InboxContainerFilter) -> Unit = {},
    val onToggleInvitationFilter: (InboxViewModel.InboxInvitationFilter) -> Unit = {},
    val onAcceptContainerInvitation: (invitationId: String) -> Unit = {},
    val onDeclineContainerInvitation: (invitationId: String) -> Unit = {},
    val onAcceptWorkspaceInvitation: (invitationId: String) -> Unit = {},
    val onDeclineWorkspaceInvitation: (invitationId: String) -> Unit = {},
)
