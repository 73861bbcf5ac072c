package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.ui.utils.PreviewUtils
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceSubscriptionStatus

@Composable
fun PreviewWorkspaceNotSubscribed() {
    // Mirrors the subscribed preview, but the workspace's subscription is inactive and the user
    // has no trial used. No trial days are passed, so their default applies.
    WorkspaceScreenContent(
        rememberWorkspaceState(
            workspace = PreviewUtils.generateWorkspace(
                subscriptionStatus = WorkspaceSubscriptionStatus(isActive = false)
            ),
            workspaces = List(2) { PreviewUtils.generateWorkspaceListItem(prefix = it.toString()) },
            user = UserDto(id = "id", username = "preview.user@mail.example", profile = UserProfile(), trialUsed = false)
        ),
        actionHandler = WorkspaceActionHandler(),
        navigationHandler = WorkspaceScreenNavigationHandler(),
        loading = false
    )
}
