package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.quasazo.agrelloid.android.R

@Composable
fun CreateSpaceDialog(
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Only this dialog passes validateName = true. The rename and workspace dialogs fall back to
    // SimpleInputDialog's default for it.
    SimpleInputDialog(
        title = "Create a space",
        confirmText = "Create",
        onConfirm = onConfirm,
        dismissText = "Cancel",
        onCancel = onCancel,
        inputLabel = "Space name",
        focusInput = true,
        showCancel = true,
        maxInputLength = 100,
        minInputLength = 3,
        validateName = true,
    )
}

@Composable
fun ContainerRenameDialog(
    initialValue: String = "",
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // focusInput is left to its default, whereas space creation sets it true and workspace
    // creation sets it false.
    SimpleInputDialog(
        title = "Document name",
        initialValue = initialValue,
        confirmText = "Rename",
        onConfirm = onConfirm,
        dismissText = "Cancel",
        onCancel = onCancel,
        inputLabel = "Document name",
        showCancel = true,
        maxInputLength = 100,
        minInputLength = 3,
    )
}

@Composable
fun WorkspaceCreateDialog(
    initialValue: String = "My Workspace",
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Workspace names are capped at 32 characters rather than the 100 used for spaces and
    // documents. The minimum of 3 is shared by all three inputs.
    SimpleInputDialog(
        title = "Create workspace",
        initialValue = initialValue,
        confirmText = "Create",
        onConfirm = onConfirm,
        dismissText = "Cancel",
        onCancel = onCancel,
        inputLabel = "Workspace name",
        focusInput = false,
        showCancel = true,
        maxInputLength = 32,
        minInputLength = 3,
    )
}

@Composable
fun WorkspaceTrialConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
        title = "Start trial",
        message = "This will start a one-time trial for the new workspace. " +
            "Once used you will not be able to start a trial for any workspace again.\n\n" +
            "Are you sure?",
        confirmText = "Yes",
        onConfirm = onConfirm,
        dismissText = "No",
        onCancel = onCancel,
    )
}

@Composable
fun SpaceCreateUpgradePlanDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // This is the only dialog here that passes showCancel = false, yet it still supplies a dismiss
    // label and onCancel.
    ConfirmationDialog(
        title = stringResource(R.string.create_space_failed_title),
        message = stringResource(R.string.create_space_failed_message),
        confirmText = stringResource(R.string.create_space_failed_positive_button),
        onConfirm = onConfirm,
        dismissText = stringResource(R.string.create_space_failed_negative_button),
        onCancel = onCancel,
        showCancel = false,
    )
}
