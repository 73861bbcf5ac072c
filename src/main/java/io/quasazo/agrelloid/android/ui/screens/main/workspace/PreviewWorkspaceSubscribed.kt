package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.ui.utils.PreviewUtils
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceSubscriptionStatus

@Composable
fun PreviewWorkspaceSubscribed() {
    // Workspace status and active account are both marked subscribed, with 7 days left. The two
    // list items are labelled "0" and "1", and the navigation drawer is disabled.
    WorkspaceScreenContent(
        rememberWorkspaceState(
            workspace = PreviewUtils.generateWorkspace(
                subscriptionStatus = WorkspaceSubscriptionStatus(isSubscribed = true, daysLeft = 7)
            ),
            boardListItems = List(2) { PreviewUtils.generateWorkspaceListItem(label = it.toString()) },
            activeAccount = UserDto(id = "id", email = "preview.user@mail.example", profile = UserProfile(), isSubscribed = true)
        ),
        actionHandler = WorkspaceActionHandler(),
        navigationHandler = WorkspaceScreenNavigationHandler(),
        canOpenNavigationDrawer = false
    )
}
