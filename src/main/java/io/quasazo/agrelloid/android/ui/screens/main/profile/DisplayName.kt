/*
 * Renders a prompt for the user's display name, prefilled from the account profile, with Continue
 * and Skip actions. DisplayNameScreen keeps the edited text and a loading flag in Compose state
 * and passes both down to DisplayNameContent, which only lays out the UI and reports events
 * through callbacks. Continue sends the text to accountViewModel.updateDisplayName, whose callback
 * drives the spinner, while Skip calls onComplete at once. DisplayNameScreenContent forwards its
 * arguments unchanged to DisplayNameContent.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.components.QuasazoTextField
import io.quasazo.agrelloid.android.ui.components.FadedVisibility
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.SecondaryButton
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface

@Composable
fun DisplayNameScreen(
    accountViewModel: AccountViewModel,
    onComplete: () -> Unit = {}
) {
    val userDto = accountViewModel.user.observeAsState().value
    // Keying remember on userDto rebuilds the field state whenever the observed user object
    // changes, so a user arriving after the first composition fills in its name, and any text
    // typed before that change is replaced.
    val displayName = remember(userDto) {
        mutableStateOf(userDto?.profile?.displayName ?: "")
    }
    // The loading state is not keyed, so it survives user changes and only the updateDisplayName
    // callback changes it.
    val loading = remember { mutableStateOf(false) }

    DisplayNameContent(
        value = displayName.value,
        username = userDto?.username ?: "",
        onValueChange = { displayName.value = it },
        onContinue = {
            accountViewModel.updateDisplayName(displayName.value, { isLoading ->
                loading.value = isLoading
                // onComplete runs on each report of isLoading = false, and no other result of the
                // update is checked here.
                if (!isLoading) {
                    onComplete()
                }
            })
        },
        onSkip = { onComplete() },
        loading = loading.value
    )
}

@Composable
fun DisplayNameScreenContent(
    value: String,
    username: String = "",
    onValueChange: (String) -> Unit = {},
    onContinue: () -> Unit = {},
    onSkip: () -> Unit = {},
    loading: Boolean = false
) {
    DisplayNameContent(value, username, onValueChange, onContinue, onSkip, loading)
}

@Composable
fun DisplayNameContent(
    value: String,
    username: String = "",
    onValueChange: (String) -> Unit = {},
    onContinue: () -> Unit = {},
    onSkip: () -> Unit = {},
    loading: Boolean = false
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VSpace(32.dp)
            H6(
                "What is your name?",
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            VSpace(16.dp)
            Subtitle1(username)
            VSpace(32.dp)
            QuasazoTextField(
                modifier = Modifier.fillMaxWidth(),
                value = value,
                onValueChange = onValueChange,
                labelText = "Display name",
                maxLength = 50,
                minLength = 0,
                singleLine = true
            )
            VSpace(32.dp)
            WSpace()
            PrimaryButton(
                text = "Continue",
                modifier = Modifier.fillMaxWidth(),
                onClick = onContinue,
                enabled = value.isNotBlank() && !loading
            )
            VSpace(16.dp)
            SecondaryButton(
                text = "Skip",
                modifier = Modifier.fillMaxWidth(),
                onClick = onSkip,
                enabled = !loading
            )
        }
        // Being declared after the Column inside the centered Box, the spinner draws on top of the
        // form.
        FadedVisibility(visible = loading) {
            CircularProgressIndicator()
        }
    }
}

@Preview
@Composable
private fun DisplayNameScreenPreview() {
    QuasazoThemePreviewSurface {
        // Only value and username are set, so the callbacks are no-ops and loading is false, and
        // Continue shows as enabled because "John Doe" is not blank.
        DisplayNameContent(
            value = "John Doe",
            username = "@johndoe"
        )
    }
}
