package io.quasazo.agrelloid.android.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

/**
 * Because of the *, matching a whole string also accepts the empty string.
 */
private val emailChars = "[A-Za-z0-9_@\\-+.]*".toRegex()
private val numbersPattern = "[0-9]*".toRegex()

@PreviewThemes
@Composable
private fun ConfirmationDialogPreview() {
    QuasazoThemePreviewSurface {
        ConfirmationDialog(
            title = "Title",
            text = "Text"
        )
    }
}

@PreviewThemes
@Composable
private fun SimpleAlertDialogPreview() {
    QuasazoThemePreviewSurface {
        SimpleAlertDialog(
            title = "Title",
            text = "Text",
            okButtonText = "OK"
        )
    }
}

/**
 * Shows a simple alert dialog with a single dismiss button
 *
 * @param title the title text of the alert dialog
 * @param text the main body text of the alert dialog
 * @param okButtonText the dismiss button text
 * @param onOk trigger to be called when the OK button is pressed
 * @param cancellable whether dismissing the dialog (back press or outside tap) also calls [onOk]
 */
@Composable
fun SimpleAlertDialog(
    title: String,
    text: String,
    okButtonText: String,
    onOk: () -> Unit = {},
    cancellable: Boolean = false
) {
    AlertDialog(
        onDismissRequest = {
            if (cancellable) {
                // With cancellable false, a back press or outside tap does nothing and only the
                // button closes the dialog.
                onOk()
            }
        },
        confirmButton = {
            TextButton(onClick = { onOk() }) {
                Text(okButtonText)
            }
        },
        title = { Text(title) },
        text = { Text(text) },
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface
    )
}

/**
 * Shows a confirmation dialog with an OK button and an optional cancel button
 *
 * @param title the title text of the alert dialog
 * @param text the main body text of the alert dialog
 * @param okButtonText the dismiss button text. default [android.R.string.ok]
 * @param onOk trigger to be called when a dismiss is desired
 * @param cancellable whether dismissing the dialog (back press or outside tap) calls [onCancel]. Defaults to false
 * @param enableCancelButton whether to enable a cancel button. Defaults to true
 * @param cancelText the cancel button text. Defaults to [android.R.string.cancel]
 * @param onCancel trigger to be called when a cancel is desired. Defaults to [onOk]
 * @param confirmationMessage if provided then a confirmation dialog will be shown when the OK is pressed
 *
 * @param confirmationTitle the title of the confirmation dialog. Only applies if [confirmationMessage] is provided
 * @param showDontAskMeAgain when [true] a 'Don't ask me again' checkbox will be shown in the confirmation dialog
 * @param dontAskMeAgainText the text to display next to the 'Don't ask me again'. Only applies if [showDontAskMeAgain]
 * @param confirmDialogOkButtonText the OK button text of the confirm dialog. defaults to [android.R.string.ok]
 * @param confirmDialogCancelButtonText the Cancel button text of the confirm dialog. defaults to [android.R.string.cancel]
 */
@Composable
fun ConfirmationDialog(
    title: String,
    text: String,
    okButtonText: String = stringResource(android.R.string.ok),
    onOk: () -> Unit = {},
    cancellable: Boolean = false,
    enableCancelButton: Boolean = true,
    cancelText: String = stringResource(android.R.string.cancel),
    onCancel: () -> Unit = onOk,
    confirmationMessage: String? = null,
    confirmationTitle: String = stringResource(R.string.please_confirm),
    showDontAskMeAgain: Boolean = false,
    dontAskMeAgainText: String = stringResource(R.string.dont_ask_me_again),
    confirmDialogCancelButtonText: String = stringResource(android.R.string.cancel),
    confirmDialogOkButtonText: String = stringResource(android.R.string.ok)
) {
    // remember keeps these flags across recompositions; they reset when the dialog leaves
    // composition.
    var showConfirmDialog by remember { mutableStateOf(false) }
    var hasConfirmed by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = {
            if (!showConfirmDialog && cancellable) {
                // Only runs while the nested confirmation dialog is hidden, so a dismiss while
                // that dialog is up never cancels this one.
                onCancel()
            }
        },
        confirmButton = {
            val okButtonAction = {
                if (confirmationMessage != null) {
                    // onOk is held back until the nested dialog is confirmed; that dialog's
                    // callback calls it.
                    showConfirmDialog = true
                } else {
                    // Once set, the nested dialog can no longer appear for this dialog instance.
                    hasConfirmed = true
                    onOk()
                }
            }
            TextButton(onClick = okButtonAction) {
                Text(okButtonText)
            }
        },
        dismissButton = {
            if (enableCancelButton) {
                // onCancel defaults to onOk, so without an explicit onCancel this button calls
                // onOk too.
                TextButton(onClick = onCancel) {
                    Text(cancelText)
                }
            }
        },
        title = { Text(title) },
        text = { Text(text) },
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface
    )
    // Both dialogs stay composed together; the null check also lets confirmationMessage pass as a
    // non-null String.
    if (showConfirmDialog && !hasConfirmed && confirmationMessage != null) {
        ContinueConfirmationDialog(
            showConfirmDialog,
            confirmationMessage,
            confirmationTitle,
            showDontAskMeAgain,
            dontAskMeAgainText,
            confirmDialogCancelButtonText,
            confirmDialogOkButtonText,
            { showConfirmDialog = false },
            { neverShowAgain ->
                if (neverShowAgain) {
                    // Only when the checkbox was ticked; with a null processLogic the safe call
                    // skips this and onOk still runs.
                    processLogic?.neverWarnAgain()
                }
                // The nested dialog is hidden before onOk, so it is already closed if the caller
                // keeps this dialog on screen.
                showConfirmDialog = false
                onOk()
            }
        )
    }
}
