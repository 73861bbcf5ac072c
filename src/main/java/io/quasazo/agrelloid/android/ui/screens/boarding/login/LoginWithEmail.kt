/*
 * Collects an email address for login on a Compose screen and hands it to onContinueClicked only
 * when it passes AppHelper.isValidEmail and no request is loading. LoginWithEmailScreen routes the
 * system back gesture to onNavigateBack and delegates layout to LoginWithEmailScreenContent. That
 * composable keeps the typed text in saveable state, focuses the field shortly after it first
 * appears, and overlays a spinner while loading. The preview renders the screen with no-op
 * callbacks inside the theme surface.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.QuasazoTextField
import io.quasazo.agrelloid.android.ui.components.H5
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.SecondaryButton
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import io.quasazo.agrelloid.android.utils.AppHelper
import kotlinx.coroutines.delay

@PreviewThemes
@Composable
fun LoginWithEmailScreenPreview() {
    QuasazoThemePreviewSurface {
        LoginWithEmailScreen(
            onContinueClicked = {},
            onNavigateBack = {}
        )
    }
}

@Composable
fun LoginWithEmailScreen(
    onNavigateBack: () -> Unit = {},
    onContinueClicked: (String) -> Unit,
    loading: Boolean = false
) {
    // Back goes to the same onNavigateBack that the Cancel button receives; with the default empty
    // lambda, the back press is consumed and nothing happens.
    BackHandler { onNavigateBack() }
    LoginWithEmailScreenContent(
        onContinueClicked = onContinueClicked,
        onCancelClicked = onNavigateBack,
        loading = loading
    )
}

@Composable
fun LoginWithEmailScreenContent(
    onContinueClicked: (String) -> Unit,
    onCancelClicked: () -> Unit,
    loading: Boolean = false
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // rememberSaveable keeps the typed address across configuration changes such as rotation; it
    // starts empty.
    val email = rememberSaveable { mutableStateOf("") }
    // Validity is recomputed whenever the text changes, so the error flag and button state always
    // match the current input.
    val emailValidator = remember(email.value) { derivedStateOf { AppHelper.isValidEmail(email.value) } }
    // The Continue button and the keyboard Done action both check this one flag; a valid address
    // while loading is true still gives false, which blocks a second submit during a request.
    val enabledButton = emailValidator.value && !loading

    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so this runs once each time the screen enters composition; it waits 200 ms
    // and then moves focus to the email field, which carries the matching focusRequester modifier.
    LaunchedEffect(Unit) {
        // Focus the email field after a short delay
        delay(200)
        focusRequester.requestFocus()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VSpace(32.dp)
            H5("Insert your email address", fontWeight = FontWeight.Bold)
            VSpace(8.dp)
            Subtitle2("We will send the validation code  to your email")

            VSpace(32.dp)
            // Blank text is never shown as an error, so an untouched field stays neutral; for
            // example, "a@" is flagged if the validator rejects it, but "" or "   " is not.
            val error = !emailValidator.value && email.value.isNotBlank()
            QuasazoTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                value = email.value,
                onValueChange = { email.value = it },
                labelText = stringResource(R.string.enter_email_hint),
                singleLine = true,
                isError = error,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        if (enabledButton) {
                            // The keyboard is hidden on Done either way, but the address is
                            // submitted only when enabledButton is true; invalid input just closes
                            // the keyboard.
                            onContinueClicked(email.value)
                        }
                    }
                )
            )

            VSpace(32.dp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                SecondaryButton(
                    text = "Cancel",
                    onClick = onCancelClicked
                )
                // The onClick lambda submits without its own check and relies on enabled =
                // enabledButton to stop invalid or duplicate submits.
                PrimaryButton(
                    text = "Continue",
                    onClick = { onContinueClicked(email.value) },
                    enabled = enabledButton
                )
            }
        }

        // Drawn after the Column inside the centered Box, so the spinner appears over the middle
        // of the form while the form stays visible with Continue disabled.
        if (loading) {
            CircularProgressIndicator()
        }
    }
}
