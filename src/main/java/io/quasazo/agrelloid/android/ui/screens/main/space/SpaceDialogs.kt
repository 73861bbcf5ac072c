/*
 * Renders the space screen's modal dialogs from flags on the screen state and routes each
 * confirmed choice to the action handler. SpaceScreenDialogs reads state.dialogState and composes
 * the matching private dialog for each flag. Boolean flags gate dialogs that need no payload,
 * while the nullable member and container fields hold the item the confirm acts on. Each confirm
 * callback calls the handler first and then clears its flag, and each cancel only clears it. The
 * add-member dialog keeps its own selection, editor toggle and dropdown state and turns them into
 * a user id and a role.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Body2
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialogWithContent
import io.quasazo.agrelloid.android.ui.components.DocumentDeleteConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.SimpleInputDialog
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.api.mobile.model.SpaceMemberDto
import io.quasazo.api.mobile.model.SpaceMemberRole
import io.quasazo.api.mobile.model.WorkspaceMemberDto

/**
 * Each flag is checked on its own, so if more than one is set in the same pass, every matching
 * dialog is composed.
 */
@Composable
fun SpaceScreenDialogs(
    state: SpaceScreenState,
    actionHandler: SpaceActionHandler
) {
    if (state.dialogState.showAddMemberDialog) {
        // The member list falls back to an empty list when state.space is null, so the dialog
        // always receives a list.
        AddSpaceMemberDialog(
            spaceMembers = state.space?.members ?: emptyList(),
            workspaceMembers = state.workspaceMembers,
            onConfirm = { userId, role ->
                actionHandler.onInvite(userId, role)
                state.dialogState.showAddMemberDialog = false
            },
            onCancel = { state.dialogState.showAddMemberDialog = false },
        )
    }

    // The nullable member is both the open flag and the target: let runs only while it is
    // non-null, and setting it back to null closes the dialog.
    state.dialogState.showDeleteMemberDialog?.let { member ->
        DeleteSpaceMemberDialog(
            onConfirm = {
                actionHandler.onMemberDelete(member)
                state.dialogState.showDeleteMemberDialog = null
            },
            onCancel = { state.dialogState.showDeleteMemberDialog = null },
        )
    }

    if (state.dialogState.showRenameDialog) {
        // The field starts with the current space name, or blank when state.space is null.
        SpaceRenameDialog(
            initialValue = state.space?.name ?: "",
            onConfirm = { name ->
                actionHandler.onRename(name)
                state.dialogState.showRenameDialog = false
            },
            onCancel = { state.dialogState.showRenameDialog = false },
        )
    }

    if (state.dialogState.showLeaveDialog) {
        LeaveSpaceDialog(
            onConfirm = {
                actionHandler.onLeave()
                state.dialogState.showLeaveDialog = false
            },
            onCancel = { state.dialogState.showLeaveDialog = false },
        )
    }

    if (state.dialogState.showSpaceDeleteDialog) {
        DeleteSpaceDialog(
            onConfirm = {
                actionHandler.onSpaceDelete()
                state.dialogState.showSpaceDeleteDialog = false
            },
            onCancel = { state.dialogState.showSpaceDeleteDialog = false },
        )
    }

    // This follows the same null-as-closed pattern as member deletion, but uses the shared
    // document delete dialog with the captured container.
    state.dialogState.showContainerDeleteDialog?.let { container ->
        DocumentDeleteConfirmationDialog(
            onConfirm = {
                actionHandler.onContainerDelete(container)
                state.dialogState.showContainerDeleteDialog = null
            },
            onCancel = { state.dialogState.showContainerDeleteDialog = null },
        )
    }
}

/**
 * The role defaults to VIEWER, so the editor checkbox starts unchecked unless a caller passes
 * EDITOR.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AddSpaceMemberDialog(
    spaceMembers: List<SpaceMemberDto>,
    workspaceMembers: List<WorkspaceMemberDto>,
    defaultRole: SpaceMemberRole = SpaceMemberRole.VIEWER,
    onConfirm: (String, SpaceMemberRole) -> Unit = { _, _ -> },
    onCancel: () -> Unit = {},
) {
    // -1 means no member is picked, and the confirm button stays disabled until onSelect stores a
    // real index.
    var selectedIndex by remember { mutableStateOf(-1) }
    // The derived value is keyed on selectedIndex, so it is rebuilt whenever the index changes;
    // for example, index 2 maps to workspaceMembers[2] and -1 maps to null.
    val selectedMember by remember(selectedIndex) {
        derivedStateOf {
            if (selectedIndex >= 0) {
                workspaceMembers[selectedIndex]
            } else {
                null
            }
        }
    }

    // The role is kept as a boolean; any default other than EDITOR starts as viewer.
    var isEditor by remember { mutableStateOf(defaultRole == SpaceMemberRole.EDITOR) }
    var expanded by remember { mutableStateOf(false) }

    // onConfirm takes userId from the selection with a non-null assertion and relies on the button
    // being enabled only while selectedMember is non-null; a checked box maps to EDITOR and an
    // unchecked one to VIEWER.
    ConfirmationDialogWithContent(
        title = "Add member",
        confirmButtonText = "Add",
        confirmButtonEnabled = selectedMember != null,
        onConfirm = {
            onConfirm(selectedMember?.userId!!, if (isEditor) SpaceMemberRole.EDITOR else SpaceMemberRole.VIEWER)
        },
        onCancel = onCancel,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The open state is owned here: the box reports expand requests through
            // onExpandedChange, and the menu's onDismiss closes it.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it }
            ) {
                // The menu receives both member lists, and the index it reports through onSelect
                // is the one selectedMember looks up in workspaceMembers.
                AddSpaceMemberDropdownMenu(
                    expanded = expanded,
                    selectedMember = selectedMember,
                    workspaceMembers = workspaceMembers,
                    spaceMembers = spaceMembers,
                    onSelect = { selectedIndex = it },
                    onDismiss = { expanded = false },
                )
            }

            VSpace(16.dp)

            // The whole row toggles isEditor, so tapping the label changes the role just as
            // tapping the checkbox does.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { isEditor = !isEditor },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Minimum touch-target padding is turned off so the checkbox sits close to the
                // label, and the clickable row supplies the larger tap area.
                CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                    Checkbox(
                        checked = isEditor,
                        onCheckedChange = { isEditor = it }
                    )
                }
                HSpace(8.dp)
                Body2(
                    text = "Editor"
                )
            }
        }
    }
}

/**
 * The entered text goes straight to onConfirm; this wrapper does no trimming or checking of its
 * own.
 */
@Composable
private fun SpaceRenameDialog(
    initialValue: String = "",
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // The name is capped at 100 characters.
    SimpleInputDialog(
        title = "Space name",
        initialValue = initialValue,
        confirmButtonText = "Rename",
        onConfirm = onConfirm,
        cancelButtonText = "Cancel",
        onCancel = onCancel,
        placeholder = "Space name",
        maxLength = 100,
    )
}


/**
 * The dialog itself is stateless, and the member to remove is captured by the caller's onConfirm
 * lambda.
 */
@Composable
private fun DeleteSpaceMemberDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    ConfirmationDialog(
        title = stringResource(R.string.delete_space_member_confirmation_title),
        text = stringResource(R.string.delete_space_member_confirmation_title),
        confirmButtonText = stringResource(R.string.delete_space_member_confirmation_button_text),
        cancelButtonText = stringResource(R.string.btn_cancel),
        onConfirm = onConfirm,
        onCancel = onCancel,
    )
}

@Composable
private fun LeaveSpaceDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // The cancel button reuses the same negative-button string resource as the space delete dialog
    // below.
    ConfirmationDialog(
        title = stringResource(R.string.leave_space_confirmation_title),
        text = stringResource(R.string.leave_space_confirmation_message),
        confirmButtonText = stringResource(R.string.leave_space_confirmation_button_text),
        cancelButtonText = stringResource(R.string.create_space_failed_negative_button),
        onConfirm = onConfirm,
        onCancel = onCancel,
    )
}

@Composable
private fun DeleteSpaceDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Only the message and confirm label differ from the leave dialog; the caller decides what
    // confirming does.
    ConfirmationDialog(
        title = stringResource(R.string.delete_space_confirmation_title),
        text = stringResource(R.string.delete_space_confirmation_message),
        confirmButtonText = stringResource(R.string.btn_delete),
        cancelButtonText = stringResource(R.string.create_space_failed_negative_button),
        onConfirm = onConfirm,
        onCancel = onCancel,
    )
}
