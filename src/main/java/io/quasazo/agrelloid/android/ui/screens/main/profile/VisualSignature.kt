/*
 * Shows a screen where the user draws a signature and then saves it as a bitmap, clears it, or
 * skips. VisualSignatureScreen holds the loading flag and a coroutine scope, and
 * VisualSignatureScreenContent only draws the UI and reports the drawn image through onSave. Save
 * calls padState.requestImage. Whenever padState.image changes to a non-null bitmap, an effect
 * passes it to onSave, which creates the signature through the view model and navigates back.
 * While loading is true, the Clear, Save and Skip buttons are disabled and a spinner shows.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.FadedVisibility
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.SecondaryButton
import io.quasazo.agrelloid.android.ui.components.SignaturePad
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.components.rememberSignaturePadState
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.utils.showToast
import kotlinx.coroutines.launch

/**
 * Renders the content with its default no-op callbacks and loading false, so no view model is
 * needed.
 */
@Preview
@Composable
private fun VisualSignatureScreenPreview() = QuasazoThemePreviewSurface {
    VisualSignatureScreenContent()
}

@Composable
fun VisualSignatureScreen(
    accountViewModel: AccountViewModel,
    onNavigateBack: () -> Unit = {}
) {
    // True while a save is running; it disables the buttons and shows the spinner.
    var loading by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Coroutines from this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    VisualSignatureScreenContent(
        onSave = {
            scope.launch {
                loading = true
                // On success the screen navigates back. If any exception is thrown, a toast
                // appears and the user stays on the screen.
                try {
                    accountViewModel.createVisualSignature(it)
                    // Marks the account view model as expired, but only after
                    // createVisualSignature returns without throwing.
                    accountViewModel.expired = true
                    onNavigateBack()
                } catch (e: Exception) {
                    context.showToast("Unknown error")
                }
                // Runs after both success and failure, so the buttons come back on and a failed
                // save can be retried.
                loading = false
            }
        },
        onSkip = onNavigateBack,
        loading = loading
    )
}

@Composable
fun VisualSignatureScreenContent(
    onSave: (Bitmap) -> Unit = {},
    onSkip: () -> Unit = {},
    loading: Boolean = false
) {
    val padState = rememberSignaturePadState()
    // The effect restarts only when padState.image changes, so it never forwards the same bitmap
    // twice in a row and skips null values.
    LaunchedEffect(padState.image) {
        padState.image?.also(onSave)
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VSpace(32.dp)
            H6(
                text = stringResource(R.string.fragment_signature_title),
                textAlign = TextAlign.Center
            )

            VSpace(32.dp)

            // An aspect ratio of 2 makes the pad half as tall as it is wide; for example, 320dp
            // wide gives 160dp high.
            SignaturePad(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f),
                state = padState
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                WSpace()
                TextButton(
                    onClick = padState::clear,
                    enabled = !loading,
                    content = { Text("Clear") }
                )
            }
            VSpace(32.dp)

            WSpace()
            PrimaryButton(
                text = stringResource(R.string.fragment_signature_save),
                modifier = Modifier.fillMaxWidth(),
                onClick = padState::requestImage,
                enabled = !loading,
            )

            VSpace(16.dp)

            SecondaryButton(
                text = stringResource(R.string.fragment_signature_skip),
                modifier = Modifier.fillMaxWidth(),
                onClick = onSkip,
                enabled = !loading
            )
        }
        // The Box stacks its children, so the spinner is drawn over the column and centred by the
        // Box's alignment.
        FadedVisibility(loading) {
            CircularProgressIndicator()
        }
    }
}
