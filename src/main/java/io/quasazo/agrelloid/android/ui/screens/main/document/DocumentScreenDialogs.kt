/*
 * Shows the document screen's modal dialogs, driven by the flags and values in
 * documentState.dialogState: each dialog is composed while its flag is true or its value is
 * non-null. Confirm callbacks pass the user's input to DocumentActionHandler and then clear that
 * flag, while cancel only clears it, so the dialog is not shown on the next composition. Several
 * flags can be set at once, and each matching dialog is then composed in source order. The
 * identity dialog also reads and rewrites signingState, and two dialogs open an external page
 * through the platform URI handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import io.quasazo.agrelloid.android.ui.components.ActiveSubscriptionPaymentRequiredDialog
import io.quasazo.agrelloid.android.ui.components.ContainerLeaveConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.ContainerRenameDialog
import io.quasazo.agrelloid.android.ui.components.DocumentDeleteConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.InvitePartyDialog
import io.quasazo.agrelloid.android.ui.components.SkIdentityDialog
import io.quasazo.agrelloid.android.ui.components.VariableErrorDialog

/**
 * The function holds no state of its own. The rename and invite dialogs are keyed on a nullable
 * value that is also their input: a non-null current name pre-fills the rename field, and a
 * non-null role presets the invitation.
 */
@Composable
fun DocumentScreenDialogs(
    documentState: DocumentState,
    actionHandler: DocumentActionHandler
) {
    // Rename Dialog
    documentState.dialogState.showRenameDialog?.let { currentName ->
        ContainerRenameDialog(
            initialValue = currentName,
            onConfirm = { newName ->
                actionHandler.onRename(newName)
                documentState.dialogState.showRenameDialog = null
            },
            onCancel = {
                documentState.dialogState.showRenameDialog = null
            }
        )
    }

    // Delete Confirmation Dialog
    if (documentState.dialogState.showDeleteConfirmation) {
        // onDelete runs before the flag is reset, so the handler is called while the confirmation
        // state is still set.
        DocumentDeleteConfirmationDialog(
            onConfirm = {
                actionHandler.onDelete()
                documentState.dialogState.showDeleteConfirmation = false
            },
            onCancel = {
                documentState.dialogState.showDeleteConfirmation = false
            }
        )
    }

    // Leave Confirmation Dialog
    if (documentState.dialogState.showLeaveConfirmation) {
        ContainerLeaveConfirmationDialog(
            onConfirm = {
                actionHandler.onLeave()
                documentState.dialogState.showLeaveConfirmation = false
            },
            onCancel = {
                documentState.dialogState.showLeaveConfirmation = false
            }
        )
    }

    if (documentState.dialogState.showCreateSpace) {
    }

    // Invite Party Dialog
    documentState.dialogState.invitePartyWithRole?.let { role ->
        InvitePartyDialog(
            role = role,
            onConfirm = { invitation ->
                actionHandler.onInvite(invitation.email, invitation.role)
                documentState.dialogState.invitePartyWithRole = null
            },
            onCancel = {
                documentState.dialogState.invitePartyWithRole = null
            }
        )
    }

    // SK Identity Dialog
    if (documentState.dialogState.showSkIdentityDialog) {
        // Requires signingRequest to be non-null with provider and country set whenever
        // showSkIdentityDialog is true, since the non-null assertions throw during composition
        // otherwise. On confirm, the chosen identity is copied into the stored request first, and
        // that updated request is what onSign receives. Cancel drops the whole request, not just
        // the dialog.
        SkIdentityDialog(
            provider = documentState.signingState.signingRequest?.provider!!,
            country = documentState.signingState.signingRequest?.country!!,
            onConfirm = { identity ->
                documentState.signingState.signingRequest = documentState.signingState.signingRequest?.copy(skIdentity = identity)
                actionHandler.onSign(SignDocument(documentState.signingState.signingRequest!!))
                documentState.dialogState.showSkIdentityDialog = false
            },
            onCancel = {
                documentState.signingState.signingRequest = null
                documentState.dialogState.showSkIdentityDialog = false
            }
        )
    }

    // Read at composition level because composition locals cannot be read inside the click lambdas
    // below.
    val handler = LocalUriHandler.current

    if (documentState.dialogState.showActiveSubscriptionRequired) {
        // Confirm opens the external page and then closes the dialog, while cancel only closes it.
        ActiveSubscriptionPaymentRequiredDialog(
            onConfirm = {
                handler.openUri("https://docs.vendor.example")
                documentState.dialogState.showActiveSubscriptionRequired = false
            },
            onCancel = {
                documentState.dialogState.showActiveSubscriptionRequired = false
            }
        )
    }

    if (documentState.dialogState.showVariableError) {
        // Behaves like the subscription dialog above: the same page is opened on confirm and
        // nothing else happens on cancel.
        VariableErrorDialog(
            onConfirm = {
                handler.openUri("https://docs.vendor.example")
                documentState.dialogState.showVariableError = false
            },
            onCancel = {
                documentState.dialogState.showVariableError = false
            }
        )
    }
}
