/*
 * Renders the workspace screen's modal dialogs from flags in state.dialogState, one block per
 * flag, so several dialogs can show at once if several flags are set. Each confirm callback passes
 * the entered data to the matching WorkspaceActionHandler method and then clears its own flag.
 * Cancel only clears the flag, except in the two subscription dialogs, which also call
 * onClearState. The trial warning leads into workspace creation by clearing its own flag and
 * setting showCreateWorkspace. The private composables below wrap shared dialog components with
 * this screen's strings and length limits, and the invite dialog adds its own email and role
 * state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.ActiveSubscriptionPaymentRequiredDialog
import io.quasazo.agrelloid.android.ui.components.SubscriptionLimitReachedDialog
import io.quasazo.agrelloid.android.ui.components.QuasazoCheckBox
import io.quasazo.agrelloid.android.ui.components.Body2
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialogWithContent
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.SimpleInputDialog
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WorkspaceCreateDialog
import io.quasazo.agrelloid.android.ui.components.WorkspaceTrialConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.QuasazoTextField
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.api.container.v3.WorkspaceMemberRole
import kotlinx.coroutines.delay

/**
 * Reads every flag during composition, so a dialog appears or disappears only when a recomposition
 * follows a change to its flag.
 */
@Composable
fun WorkspaceDialogs(
    state: WorkspaceState,
    actionHandler: WorkspaceActionHandler
) {
    // The UriHandler is read here because composition locals can only be read in composable scope,
    // not inside the onConfirm lambdas that use it below.
    val view = LocalUriHandler.current

    if (state.dialogState.showStartTrialWarning) {
        // Confirming swaps this warning for the create dialog in one step, so the two are never
        // shown together.
        WorkspaceTrialConfirmationDialog(
            onConfirm = {
                state.dialogState.showStartTrialWarning = false
                state.dialogState.showCreateWorkspace = true
            },
            onCancel = {
                state.dialogState.showStartTrialWarning = false
            }
        )
    }

    if (state.dialogState.showCreateWorkspace) {
        // Starts with an empty name and closes right after handing the name to onCreateWorkspace,
        // without waiting on any result.
        WorkspaceCreateDialog(
            "",
            onConfirm = { name ->
                actionHandler.onCreateWorkspace(name)
                state.dialogState.showCreateWorkspace = false
            },
            onCancel = {
                state.dialogState.showCreateWorkspace = false
            }
        )
    }

    if (state.dialogState.showDeleteConfirmation) {
        WorkspaceDeleteConfirmationDialog(
            onConfirm = {
                actionHandler.onDelete()
                state.dialogState.showDeleteConfirmation = false
            },
            onCancel = {
                state.dialogState.showDeleteConfirmation = false
            }
        )
    }

    // This flag holds the folder to delete rather than a boolean; null means the dialog is hidden.
    if (state.dialogState.showDeleteFolderConfirmation != null) {
        // A local copy is needed because a mutable property is not smart-cast after the null
        // check, and it keeps onConfirm passing this folder after the flag is reset to null.
        val space = state.dialogState.showDeleteFolderConfirmation!!
        WorkspaceDeleteFolderConfirmationDialog(
            onConfirm = {
                actionHandler.onSpaceDelete(space)
                state.dialogState.showDeleteFolderConfirmation = null
            },
            onCancel = {
                state.dialogState.showDeleteFolderConfirmation = null
            }
        )
    }

    if (state.dialogState.showLeaveConfirmation) {
        WorkspaceLeaveConfirmationDialog(
            onConfirm = {
                actionHandler.onLeave()
                state.dialogState.showLeaveConfirmation = false
            },
            onCancel = {
                state.dialogState.showLeaveConfirmation = false
            }
        )
    }

    if (state.dialogState.showCreateFolderDialog) {
        CreateFolderDialog(
            onConfirm = { name ->
                actionHandler.onFolderCreate(name)
                state.dialogState.showCreateFolderDialog = false
            },
            onCancel = {
                state.dialogState.showCreateFolderDialog = false
            }
        )
    }

    // Only the flag's nullness matters here; the field is seeded from the current workspace name,
    // or left empty when no workspace is loaded.
    if (state.dialogState.showRenameDialog != null) {
        WorkspaceRenameDialog(
            initialValue = state.workspace?.name ?: "",
            onConfirm = {
                actionHandler.onRename(it)
                state.dialogState.showRenameDialog = null
            },
            onCancel = { state.dialogState.showRenameDialog = null }
        )
    }

    // Opening with VIEWER means the role checkbox starts unchecked.
    if (state.dialogState.showAddMemberDialog) {
        InviteWorkspaceMemberDialog(
            defaultRole = WorkspaceMemberRole.VIEWER,
            onConfirm = { email, role ->
                actionHandler.onAddMember(email, role)
                state.dialogState.showAddMemberDialog = false
            },
            onCancel = {
                state.dialogState.showAddMemberDialog = false
            }
        )
    }

    // Both ways out call onClearState before hiding; confirming also opens a fixed URI first.
    if (state.dialogState.showActiveSubscriptionRequiredDialog) {
        ActiveSubscriptionPaymentRequiredDialog(
            onConfirm = {
                view.openUri("docs.example")
                actionHandler.onClearState()
                state.dialogState.showActiveSubscriptionRequiredDialog = false
            },
            onCancel = {
                actionHandler.onClearState()
                state.dialogState.showActiveSubscriptionRequiredDialog = false
            }
        )
    }
    // Uses the same link as the subscription-required case but is driven by its own flag.
    if (state.dialogState.showSubscriptionLimitReachedDialog) {
        SubscriptionLimitReachedDialog(
            onConfirm = {
                view.openUri("docs.example")
                actionHandler.onClearState()
                state.dialogState.showSubscriptionLimitReachedDialog = false
            },
            onCancel = {
                actionHandler.onClearState()
                state.dialogState.showSubscriptionLimitReachedDialog = false
            }
        )
    }
}

/**
 * Asks before deleting the workspace. Nothing is deleted here; the caller's onConfirm does the
 * work.
 */
@Composable
private fun WorkspaceDeleteConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
            title = stringResource(R.string.delete_workspace_confirmation_title),
            text = stringResource(R.string.delete_workspace_confirmation_message),
            confirmButtonText = stringResource(R.string.btn_delete),
            onConfirm = onConfirm,
            cancelButtonText = stringResource(R.string.btn_cancel),
            onCancel = onCancel,
    )
}

/**
 * Same shape as the workspace delete dialog but with folder strings; which folder is removed is
 * bound by the caller's onConfirm.
 */
@Composable
private fun WorkspaceDeleteFolderConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
            title = stringResource(R.string.delete_workspace_folder_confirmation_title),
            text = stringResource(R.string.delete_workspace_folder_confirmation_message),
            confirmButtonText = stringResource(R.string.btn_delete),
            onConfirm = onConfirm,
            cancelButtonText = stringResource(R.string.btn_cancel),
            onCancel = onCancel,
    )
}

/**
 * Asks before leaving the workspace; the leave itself runs only in the caller's onConfirm.
 */
@Composable
private fun WorkspaceLeaveConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
            title = stringResource(R.string.leave_workspace_confirmation_title),
            text = stringResource(R.string.leave_workspace_confirmation_message),
            confirmButtonText = stringResource(R.string.btn_remove),
            onConfirm = onConfirm,
            cancelButtonText = stringResource(R.string.btn_cancel),
            onCancel = onCancel,
    )
}


/**
 * Folder names are limited to 100 characters. Workspace names below are limited to 32
 * characters.
 */
@Composable
private fun CreateFolderDialog(
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Starts with no initial value, unlike the rename dialog below, which is seeded by its caller.
    SimpleInputDialog(
        title = "Create a folder",
        confirmButtonText = "Create",
        onConfirm = onConfirm,
        cancelButtonText = "Cancel",
        onCancel = onCancel,
        placeholder = "Folder name",
        singleLine = true,
        autoFocus = true,
        maxLength = 100,
    )
}

@Composable
private fun WorkspaceRenameDialog(
    initialValue: String = "",
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Unlike the folder dialog, singleLine is not passed, so the field uses SimpleInputDialog's
    // default for it.
    SimpleInputDialog(
        title = "Workspace name",
        initialValue = initialValue,
        confirmButtonText = "Rename",
        onConfirm = onConfirm,
        cancelButtonText = "Cancel",
        onCancel = onCancel,
        placeholder = "Workspace name",
        autoFocus = true,
        maxLength = 32,
    )
}

/**
 * Keeps the typed email and role locally and reports them only through onConfirm; the Invite
 * button stays disabled until the email passes AppHelper.isValidEmail.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun InviteWorkspaceMemberDialog(
    defaultRole: WorkspaceMemberRole = WorkspaceMemberRole.VIEWER,
    onConfirm: (String, WorkspaceMemberRole) -> Unit = { _, _ -> },
    onCancel: () -> Unit = {},
) {
    // The role is held as a boolean: true becomes EDITOR and false becomes VIEWER on confirm, so
    // any defaultRole other than EDITOR starts unchecked and is sent as VIEWER unless toggled.
    var isEditor by remember { mutableStateOf(defaultRole == WorkspaceMemberRole.EDITOR) }

    // rememberSaveable keeps the typed email across configuration changes, while isEditor above
    // uses plain remember and goes back to the default role.
    var email by rememberSaveable { mutableStateOf("") }
    val isEmailValid by remember(email) { mutableStateOf(AppHelper.isValidEmail(email)) }
    val requester = remember { FocusRequester() }
    // Runs once when the dialog enters composition and is cancelled if the dialog leaves first.
    LaunchedEffect(Unit) {
        // Gives the dialog time to compose and attach the text field, because a FocusRequester
        // must be attached to a node before requestFocus can move focus.
        delay(200)
        requester.requestFocus()
    }

    ConfirmationDialogWithContent(
        title = "Invite member",
        confirmButtonText = "Invite",
        confirmButtonEnabled = isEmailValid,
        onConfirm = { onConfirm(email, if(isEditor) WorkspaceMemberRole.EDITOR else WorkspaceMemberRole.VIEWER) },
        onCancel = onCancel,
        content = {
            Column(Modifier.fillMaxWidth()) {
                // The email keyboard type only changes the on-screen keyboard; whether Invite is
                // enabled still depends on isValidEmail.
                val keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email)
                QuasazoTextField(
                    modifier = Modifier.focusRequester(requester),
                    value = email,
                    onValueChange = { email = it },
                    labelText = "Email address",
                    singleLine = true,
                    keyboardOptions = keyboardOptions
                )
                // Gap between the email field and the role row.
                VSpace(8.dp)

                // The whole row is clickable, so tapping the label also toggles the role.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { isEditor = !isEditor },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Turning off minimum touch-target enforcement keeps the checkbox from being
                    // padded to the minimum touch size, so it sits close to its label.
                    CompositionLocalProvider(
                        LocalMinimumTouchTargetEnforcement provides false
                    ) {
                        // The checkbox and the row both write isEditor; the checkbox sets the
                        // value it is given, while the row flips the current one.
                        QuasazoCheckBox(
                            checked = isEditor,
                            onCheckedChange = { isEditor = it },
                        )
                    }
                    // Gap between the checkbox and its label.
                    HSpace(8.dp)
                    // Label for the isEditor toggle; while it is checked, confirming sends EDITOR.
                    Body2("Administrator")
                }
            }
        }
    )
}
