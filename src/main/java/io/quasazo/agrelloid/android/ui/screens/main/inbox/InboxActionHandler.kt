package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberInboxActionHandler(
    scope: CoroutineScope = rememberCoroutineScope(),
    inboxViewModel: InboxViewModel,
    navigationHandler: InboxScreenNavigationHandler,
): InboxActionHandler {
    // The handler is rebuilt only when scope, view model or navigation handler changes, so the
    // lambdas never hold a stale view model.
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
                inboxViewModel.loadData(forceRefresh = true)
            },
            onClearError = {
                navigationHandler.navigateBack()
            },
            onSearchQueryChange = { query ->
                inboxViewModel.setSearchQuery(query)
            },
            onTabSelect = { tab ->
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
