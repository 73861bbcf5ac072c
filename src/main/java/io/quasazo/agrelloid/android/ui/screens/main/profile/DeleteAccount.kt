/*
 * Lets the user delete their account: a screen asks for confirmation and then calls the view
 * model, showing a spinner while the request runs. DeleteAccountScreen owns the loading flag and
 * hands it to DeleteAccountContent. That flag changes only through the onProgress callback of
 * AccountViewModel.deleteAccount, and an error shows a toast. DeleteAccountContent keeps its own
 * flag for the confirmation dialog. Pressing the button only opens the dialog, and only the
 * dialog's buttons call onConfirm or onCancel.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Body1
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.DangerButton
import io.quasazo.agrelloid.android.ui.components.FadedVisibility
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.utils.showToast

@Preview
@Composable
private fun DeleteAccountScreenPreview() {
    QuasazoThemePreviewSurface {
        // Passing loading = true previews the disabled button with the spinner overlay on top.
        DeleteAccountContent(loading = true)
    }
}

@Composable
fun DeleteAccountScreen(
    viewModel: AccountViewModel,
    onCancelled: () -> Unit = {},
) {
    // Starts false, and only the onProgress callback changes it, so the spinner and disabled
    // button follow whatever progress values the view model reports.
    var loading by remember { mutableStateOf(false) }
    val context = LocalContext.current
    DeleteAccountContent(
        onConfirm = {
            viewModel.deleteAccount(
                onProgress = { loading = it },
                onError = { context.showToast("Unknown error") },
            )
        },
        onCancel = onCancelled,
        loading = loading
    )
}

@Composable
fun DeleteAccountContent(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    loading: Boolean = false
) {
    // Kept inside the content rather than passed in, so callers can't open the dialog themselves;
    // they only hear the result through onConfirm or onCancel.
    var showConfirmation by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            H6(
                stringResource(R.string.fragment_delete_account_title),
                fontWeight = FontWeight.Bold,
            )
            VSpace(32.dp)
            Body1(stringResource(R.string.fragment_delete_account_text))
            WSpace()
            // Turning the button off while loading stops the dialog, and so a second delete call,
            // from opening during a request.
            DangerButton(
                "Delete account",
                enabled = !loading,
                onClick = {
                    showConfirmation = true
                }
            )
        }
        // Declared after the Column in the same Box, so the spinner is drawn over the form.
        FadedVisibility(
            visible = loading
        ) {
            Loading()
        }
    }
    if (showConfirmation) {
        // Both handlers clear the flag before calling the outer callback, so the dialog closes
        // whichever way it is answered. Cancelling here also calls onCancelled on the screen, not
        // just hiding the dialog.
        ConfirmationDialog(
            title = stringResource(R.string.settings_delete_account_confirmation_title),
            text = stringResource(R.string.settings_delete_account_confirmation_msg),
            confirmButtonText = stringResource(R.string.settings_delete_account_confirmation_positive),
            onConfirm = {
                showConfirmation = false
                onConfirm()
            },
            cancelButtonText = stringResource(R.string.settings_delete_account_confirmation_negative),
            onCancel = {
                showConfirmation = false
                onCancel()
            }
        )
    }
}

/**
 * Progress indicator centred over the screen while the account is being deleted.
 */
@Composable
private fun Loading() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
