/*
 * Builds a WorkspaceState from Compose-remembered parts. Dialog flags go through a map-based
 * saver, so they survive activity recreation and process death. rememberWorkspaceState then
 * combines those flags with the scope, the bottom sheet and the passed-in data. The holder is
 * rebuilt when its keyed inputs change, but it keeps pointing at the same DialogState.
 */
@file:JvmName("WorkspaceStateKt")

package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable

import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.WorkspaceDto
import io.quasazo.api.mobile.model.WorkspaceListItemDto

import kotlinx.coroutines.CoroutineScope

/**
 * On first composition, this builds a fresh DialogState; after recreation, DialogStateSaver
 * restores the saved one instead.
 */
@Composable
private fun rememberDialogState(): DialogState {
    return rememberSaveable(
        saver = DialogStateSaver
    ) {
        DialogState()
    }
}

/**
 * By default the bottom sheet state is built from the scope parameter, so it shares one coroutine
 * scope with WorkspaceState.
 */
@Composable
fun rememberWorkspaceState(
    scope: CoroutineScope = rememberCoroutineScope(),
    dialogState: DialogState = rememberDialogState(),
    bottomSheetState: WorkspaceBottomSheetState = rememberWorkspaceBottomSheetState(
        scope = scope
    ),
    workspace: WorkspaceDto?,
    workspaces: List<WorkspaceListItemDto>?,
    user: UserDto
): WorkspaceState {
    // A change to any key builds a new holder. For example, new workspace data gives a new
    // WorkspaceState that still wraps the same DialogState, so an open dialog stays open.
    return remember(scope, dialogState, bottomSheetState, workspace, workspaces) {
        WorkspaceState(
            scope,
            dialogState,
            bottomSheetState,
            workspaces,
            workspace,
            user
        )
    }
}

/**
 * Every field is saved under a key with its own name, and each value is a Boolean, a String or
 * null, so it can be saved. On restore, `as Boolean` throws if a key is missing. The two nullable
 * String fields use `as?`, so a saved null comes back as null. A new DialogState field needs an
 * entry in both save and restore.
 */
private val DialogStateSaver = mapSaver<DialogState>(
    save = { state ->
        mapOf(
            "showDeleteConfirmation" to state.showDeleteConfirmation,
            "showRenameDialog" to state.showRenameDialog,
            "showLeaveConfirmation" to state.showLeaveConfirmation,
            "showCreateFolderDialog" to state.showCreateFolderDialog,
            "showAddMemberDialog" to state.showAddMemberDialog,
            "showDeleteFolderConfirmation" to state.showDeleteFolderConfirmation,
            "showSubscriptionLimitReachedDialog" to state.showSubscriptionLimitReachedDialog,
            "showActiveSubscriptionRequiredDialog" to state.showActiveSubscriptionRequiredDialog,
            "showCreateWorkspace" to state.showCreateWorkspace,
            "showStartTrialWarning" to state.showStartTrialWarning,
            "showDeleteFolderConfirmation" to state.showDeleteFolderConfirmation,
        )
    },
    restore = { saved ->
        DialogState(
            showDeleteConfirmation = saved["showDeleteConfirmation"] as Boolean,
            showRenameDialog = saved["showRenameDialog"] as? String,
            showLeaveConfirmation = saved["showLeaveConfirmation"] as Boolean,
            showCreateFolderDialog = saved["showCreateFolderDialog"] as Boolean,
            showAddMemberDialog = saved["showAddMemberDialog"] as Boolean,
            showSubscriptionLimitReachedDialog = saved["showSubscriptionLimitReachedDialog"] as Boolean,
            showActiveSubscriptionRequiredDialog = saved["showActiveSubscriptionRequiredDialog"] as Boolean,
            showCreateWorkspace = saved["showCreateWorkspace"] as Boolean,
            showStartTrialWarning = saved["showStartTrialWarning"] as Boolean,
            showDeleteFolderConfirmation = saved["showDeleteFolderConfirmation"] as? String,
        )
    }
)
