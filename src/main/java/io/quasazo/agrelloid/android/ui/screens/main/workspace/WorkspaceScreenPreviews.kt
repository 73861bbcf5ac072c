/*
 * A private composable lambda previews the full workspace screen from sample state: one generated
 * workspace, two list items, a fixed user and freshly built handlers.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.ui.utils.PreviewUtils
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceSubscriptionStatus

private val workspaceScreenPreview: @Composable () -> Unit = {
    WorkspaceScreenContent(
        state = rememberWorkspaceState(
            workspace = PreviewUtils.generateWorkspace(subStatus = WorkspaceSubscriptionStatus(true)),
            workspaces = (0..1).map { PreviewUtils.generateWorkspaceListItem("$it") },
            user = UserDto("id", "username", UserProfile(), true)
        ),
        actionsHandler = WorkspaceActionHandler(),
        navigationHandler = WorkspaceScreenNavigationHandler(),
        addWorkspaceButtonDisabled = false
    )
}
