/*
 * Groups the coroutine scope, the dialog and bottom-sheet state, and the loaded workspace data,
 * and maps each menu choice to a dialog flag or to opening the workspace sheet.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.WorkspaceDto
import io.quasazo.api.mobile.model.WorkspaceListItemDto
import kotlinx.coroutines.CoroutineScope

/**
 * The holder itself does not change; the mutable state lives in the shared DialogState and
 * WorkspaceBottomSheetState objects.
 */
class WorkspaceState(
    val scope: CoroutineScope,
    val dialogState: DialogState,
    val bottomSheetState: WorkspaceBottomSheetState,
    val workspaces: List<WorkspaceListItemDto>?,
    val workspace: WorkspaceDto?,
    val user: UserDto
) {
    // The top bar menu only opens dialogs or the sheet; the dialogs call the action handler.
    fun addFolder() { dialogState.showCreateFolderDialog = true }
    fun addMember() { dialogState.showAddMemberDialog = true }
    /**
     * Stores the current name as the dialog's value; if no workspace is loaded, this writes null.
     */
    fun renameWorkspace() { dialogState.showRenameDialog = workspace?.name }
    fun leaveWorkspace() { dialogState.showLeaveConfirmation = true }
    fun deleteWorkspace() { dialogState.showDeleteConfirmation = true }
    fun openWorkspaceList() = bottomSheetState.showSelectWorkspace()
}
