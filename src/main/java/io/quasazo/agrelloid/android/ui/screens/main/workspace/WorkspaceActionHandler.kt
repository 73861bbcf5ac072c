/*
 * Builds and remembers the set of callbacks that the workspace screen runs for the user,
 * forwarding each one to WorkspaceViewModel or to the navigation handler.
 * rememberWorkspaceActionHandler creates a WorkspaceActionHandler, and the handler's member
 * helpers turn a WorkspaceMemberDto into the id, email or role that those callbacks take.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.model.WorkspaceMemberDto
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberWorkspaceActionHandler(
    scope: CoroutineScope = rememberCoroutineScope(),
    state: WorkspaceState,
    workspaceViewModel: WorkspaceViewModel,
    navigationHandler: WorkspaceScreenNavigationHandler
): WorkspaceActionHandler {
    // The four arguments are remember keys, so a new handler and new lambdas are built only when
    // the scope, state, view model or navigation handler instance changes; otherwise recomposition
    // reuses the old one.
    return remember(scope, state, workspaceViewModel, navigationHandler) {
        // The arguments are positional, so their order must match the constructor. For example,
        // the tenth lambda becomes onResendInvitation and calls inviteMember exactly as
        // onAddMember does.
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
                // Passes on the selected workspace id string unchanged.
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

/**
 * What the workspace screen does on the user's behalf, in the order rememberWorkspaceActionHandler
 * passes the callbacks. The member menu calls the member functions below.
 */
class WorkspaceActionHandler(
    val onDelete: () -> Unit = {},
    val onLeave: () -> Unit = {},
    val onCreateWorkspace: (String) -> Unit = {},
    val onFolderCreate: (String) -> Unit = {},
    val onRename: (String) -> Unit = {},
    val onAddMember: (String, WorkspaceMemberRole) -> Unit = { _, _ -> },
    val onRemoveMember: (String) -> Unit = {},
    val onChangeMemberRole: (String, WorkspaceMemberRole) -> Unit = { _, _ -> },
    val onCancelInvitation: (String) -> Unit = {},
    val onResendInvitation: (String, WorkspaceMemberRole) -> Unit = { _, _ -> },
    val onRefresh: () -> Unit = {},
    val onBack: () -> Unit = {},
    val onSearch: (String) -> Unit = {},
    val onSpaceDelete: (String) -> Unit = {},
    val onWorkspaceSelected: (String) -> Unit = {},
    val onSetAsDefault: () -> Unit = {},
    val onClearState: () -> Unit = {},
) {
    // Each role setter sends member.id with a fixed role, so the menu needs no role value of its
    // own.
    fun setAsEditor(member: WorkspaceMemberDto) = onChangeMemberRole(member.id, WorkspaceMemberRole.EDITOR)
    fun setAsViewer(member: WorkspaceMemberDto) = onChangeMemberRole(member.id, WorkspaceMemberRole.VIEWER)
    fun setAsOwner(member: WorkspaceMemberDto) = onChangeMemberRole(member.id, WorkspaceMemberRole.OWNER)
    fun deleteMember(member: WorkspaceMemberDto) = onRemoveMember(member.id)
    // Resending goes by email and reuses the member's current role, so the invitation is repeated
    // with the role it already had.
    fun resendInvitation(member: WorkspaceMemberDto) = onResendInvitation(member.email, member.role)
    // Cancelling goes by id, while resending goes by email.
    fun cancelInvitation(member: WorkspaceMemberDto) = onCancelInvitation(member.id)
}
