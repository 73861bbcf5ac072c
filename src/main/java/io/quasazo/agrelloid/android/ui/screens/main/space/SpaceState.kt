/*
 * Creates and remembers the state holders for the space screen in Compose. Dialog visibility is
 * kept with a map saver, so it survives recreation. Filter and screen state are only remembered,
 * so they are rebuilt whenever their inputs change. rememberSpaceScreenState joins the coroutine
 * scope, dialog, bottom sheet and filter state with the loaded space, containers and members into
 * one SpaceScreenState.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable

import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.SpaceDto
import io.quasazo.api.mobile.model.WorkspaceMemberDto

import kotlinx.coroutines.CoroutineScope

/**
 * Each flag goes under a string key and is read back by the same key. The add-member flag is
 * stored as "showInvitationDialog". The two String entries use as?, so null comes back as null,
 * while the Boolean casts throw if a key is absent.
 */
val DialogStateSaver: Saver<DialogState, Any> = mapSaver(
    save = { dialogState ->
        mapOf(
            "showLeaveDialog" to dialogState.showLeaveDialog,
            "showDeleteDialog" to dialogState.showSpaceDeleteDialog,
            "showRenameDialog" to dialogState.showRenameDialog,
            "showInvitationDialog" to dialogState.showAddMemberDialog,
            "showContainerDeleteDialog" to dialogState.showContainerDeleteDialog,
            "showMemberDeleteDialog" to dialogState.showDeleteMemberDialog
        )
    },
    restore = { map ->
        DialogState(
            showRenameDialog = map["showRenameDialog"] as Boolean,
            showAddMemberDialog = map["showInvitationDialog"] as Boolean,
            showMemberDeleteDialog = map["showMemberDeleteDialog"] as? String,
            showDeleteDialog = map["showDeleteDialog"] as Boolean,
            showLeaveDialog = map["showLeaveDialog"] as Boolean,
            showContainerDeleteDialog = map["showContainerDeleteDialog"] as? String
        )
    }
)

@Composable
fun rememberDialogState(): DialogState = rememberSaveable(saver = DialogStateSaver) {
    DialogState()
}

@Composable
fun rememberFilterState(
    filter: Set<SpaceContainerFilter>,
    searchQuery: String = ""
) = remember(filter, searchQuery) {
    FilterState(filter, searchQuery)
}

@Composable
fun rememberSpaceScreenState(
    scope: CoroutineScope = rememberCoroutineScope(),
    state: DialogState = rememberDialogState(),
    bottomSheetState: SpaceBottomSheetState = rememberSpaceBottomSheetState(),
    filterState: FilterState,
    dto: SpaceDto?,
    list: List<ContainerListItemDto>?,
    workspaceMembers: List<WorkspaceMemberDto>
) = remember(scope, state, bottomSheetState, filterState, dto, list, workspaceMembers) {
    SpaceScreenState(scope, state, filterState, bottomSheetState, dto, list, workspaceMembers)
}
