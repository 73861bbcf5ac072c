/*
 * Holds the coroutine scope, the dialog, filter and bottom-sheet holders, and the loaded space
 * data that the space screen's pieces share. It turns menu taps into flags on the shared
 * DialogState.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.SpaceDto
import io.quasazo.api.mobile.model.WorkspaceMemberDto
import kotlinx.coroutines.CoroutineScope

class SpaceScreenState(
    val scope: CoroutineScope,
    val dialogState: DialogState,
    val filterState: FilterState,
    val bottomSheetState: SpaceBottomSheetState,
    val space: SpaceDto?,
    val filteredContainers: List<ContainerListItemDto>?,
    val workspaceMembers: List<WorkspaceMemberDto>
) {
    // The top bar and member menus only open dialogs; the dialogs call the action handler.
    fun onAddMember() { dialogState.showAddMemberDialog = true }
    fun onRename() { dialogState.showRenameDialog = true }
    fun onLeave() { dialogState.showLeaveDialog = true }
    fun onDelete() { dialogState.showSpaceDeleteDialog = true }
    /**
     * Unlike the other flags, this one holds the member's id rather than true, so the request
     * carries which member it refers to.
     */
    fun onDeleteMember(memberId: String) { dialogState.showDeleteMemberDialog = memberId }
}
