/*
 * Renders the workspace screen content with fixed sample data, so the subscribed layout can be
 * viewed with known inputs.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.ui.utils.PreviewUtils
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceSubscriptionStatus

/**
 * Builds the state with rememberWorkspaceState from a generated workspace, two generated list
 * items and a user whose trialUsed is true, then passes default-constructed handlers and loading
 * set to false.
 */
@Composable
fun PreviewWorkspaceSubscribed() {
    // The workspace's subscription is active, on trial with 7 days left. The two list items are
    // labelled "0" and "1".
    WorkspaceScreenContent(
        rememberWorkspaceState(
            workspace = PreviewUtils.generateWorkspace(
                subscriptionStatus = WorkspaceSubscriptionStatus(isActive = true, trialDaysLeftUntilEnd = 7)
            ),
            workspaces = List(2) { PreviewUtils.generateWorkspaceListItem(prefix = it.toString()) },
            user = UserDto(id = "id", username = "preview.user@mail.example", profile = UserProfile(), trialUsed = true)
        ),
        actionHandler = WorkspaceActionHandler(),
        navigationHandler = WorkspaceScreenNavigationHandler(),
        loading = false
    )
}
