/*
 * Shows the delete or leave confirmation dialog whenever the matching DialogState field holds an
 * id; both can appear together since the checks are independent. Confirming passes that id to the
 * action handler, and either button clears the field, which hides the dialog.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.components.ContainerLeaveConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.DocumentDeleteConfirmationDialog

@Composable
fun InboxDialogs(
    state: InboxState,
    actionHandler: InboxActionHandler
) {
    if (state.dialogState.showDeleteConfirmation != null) {
        DocumentDeleteConfirmationDialog(
            onConfirm = {
                actionHandler.onDelete(state.dialogState.showDeleteConfirmation!!)
                state.dialogState.showDeleteConfirmation = null
            },
            onCancel = {
                state.dialogState.showDeleteConfirmation = null
            },
        )
    }

    if (state.dialogState.showLeaveConfirmation != null) {
        ContainerLeaveConfirmationDialog(
            onConfirm = {
                actionHandler.onLeave(state.dialogState.showLeaveConfirmation!!)
                state.dialogState.showLeaveConfirmation = null
            },
            onCancel = {
                state.dialogState.showLeaveConfirmation = null
            },
        )
    }
}
