package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberWorkspaceActionHandler(
    scope: CoroutineScope = rememberCoroutineScope(),
    state: WorkspaceState,
    workspaceViewModel: WorkspaceViewModel,
    navigationHandler: WorkspaceScreenNavigationHandler
): WorkspaceActionHandler {
    // The same handler is kept across recompositions, and a new one is built only when scope,
    // state, view model or navigation handler changes.
    return remember(scope, state, workspaceViewModel, navigationHandler) {
        // Lambdas bind to WorkspaceActionHandler's parameters by position alone, and several share
        // a signature, so reordering them still compiles but wires actions to the wrong calls.
        WorkspaceActionHandler(
            { workspaceViewModel.deleteWorkspace() },
            { workspaceViewModel.leaveWorkspace() },
            { workspaceViewModel.createWorkspace(it) },
            { workspaceViewModel.createFolder(it) },
            { workspaceViewModel.rename(it) },
            { email, role -> workspaceViewModel.inviteMember(email, role) },
            { workspaceViewModel.removeMember(it) },
            { memberId, role -> workspaceViewModel.changeMemberRole(memberId, role) },
            { workspaceViewModel.cancelInvitation(it) },
            { email, role -> workspaceViewModel.inviteMember(email, role) },
            { workspaceViewModel.loadData(true) },
            { navigationHandler.navigateBack() },
            { },
            { workspaceViewModel.deleteSpace(it) },
            {
                workspaceViewModel.setWorkspaceId(it)
            },
            {
                workspaceViewModel.setAsDefault()
            },
            {
               workspaceViewModel.clearState()
            }
        )
    }
}
