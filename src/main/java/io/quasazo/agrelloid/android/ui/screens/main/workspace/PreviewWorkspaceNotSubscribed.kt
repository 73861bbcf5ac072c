package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.ui.utils.PreviewUtils
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceSubscriptionStatus

@Composable
fun PreviewWorkspaceNotSubscribed() {
    // Mirrors the subscribed preview, but workspace and account are both unsubscribed. No daysLeft
    // is passed, so its default applies.
    WorkspaceScreenContent(
        rememberWorkspaceState(
            workspace = PreviewUtils.generateWorkspace(
                subscriptionStatus = WorkspaceSubscriptionStatus(isSubscribed = false)
            ),
            boardListItems = List(2) { PreviewUtils.generateWorkspaceListItem(label = it.toString()) },
            activeAccount = UserDto(id = "id", email = "preview.user@mail.example", profile = UserProfile(), isSubscribed = false)
        ),
        actionHandler = WorkspaceActionHandler(),
        navigationHandler = WorkspaceScreenNavigationHandler(),
        canOpenNavigationDrawer = false
    )
}
