/*
 * Builds the onboarding login screen and connects it to BoardingViewModel. LoginScreen collects
 * the view model's UI state and registers an activity-result launcher for Google sign-in. A saved
 * flag chooses between the email login screen and the main content. LoginScreenContent owns the
 * "tips and news" checkbox state, reports each change upward, and disables both login buttons
 * while the state is loading. Error states show an alert dialog whose OK button asks the view
 * model to clear the state.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.login

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.android.gms.auth.api.signin.GoogleSignIn

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.FadedVisibility
import io.quasazo.agrelloid.android.ui.components.Body2
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.SimpleAlertDialog
import io.quasazo.agrelloid.android.ui.components.TermsAndConditions
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingUIState
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingViewModel
import io.quasazo.agrelloid.android.ui.screens.boarding.isLoading
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

/**
 * Renders the content with no-op callbacks and the default loading of false, so the preview needs
 * no view model.
 */
@PreviewThemes
@Composable
private fun LoginScreenPreview() {
    QuasazoThemePreviewSurface {
        LoginScreenContent({}, {})
    }
}

/**
 * Entry point for the login route; every user action is forwarded to boardingViewModel, and what
 * is shown follows from its uiState.
 */
@Composable
fun LoginScreen(boardingViewModel: BoardingViewModel) {
    // The screen recomposes on each emission, and isLoading is read from this same state in both
    // branches below.
    val state = boardingViewModel.uiState.collectAsState()
    // The launcher is handed to the view model through lunchGoogleSignIn, and this callback
    // receives the sign-in activity's result. Results other than RESULT_OK are ignored with no
    // error shown, and so are results with null data.
    val okLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // getSignedInAccountFromIntent returns a Task, and its result is the account; when
            // that is null, loginWithGoogle is not called.
            result.data?.let { data ->
                GoogleSignIn.getSignedInAccountFromIntent(
                    data
                ).result?.let {
                    boardingViewModel.loginWithGoogle(it)
                }
            }
        }
    }

    // rememberSaveable keeps the choice across configuration changes, so a rotation while on the
    // email screen stays on it.
    val loginWithEmail = rememberSaveable { mutableStateOf(false) }

    if (loginWithEmail.value) {
        // Keying remember on the state object gives the back callback the same lambda instance
        // across recompositions.
        LoginWithEmailScreen(
            onNavigateBack = remember(loginWithEmail) { { loginWithEmail.value = false } },
            onContinueClicked = { email ->
                boardingViewModel.loginWithEmail(
                    email
                )
            },
            loading = state.value.isLoading
        )
    } else {
        // Both click handlers only call into the view model or flip the saved flag; the content
        // itself never reads the flag.
        LoginScreenContent(
            onLoginWithGoogleClicked = {
                boardingViewModel.lunchGoogleSignIn(
                    okLauncher
                )
            },
            onLoginWithEmailClicked = remember(loginWithEmail) { { loginWithEmail.value = true } },
            onReceiveNewsChanged = { boardingViewModel.setReceiveNews(it) },
            loading = state.value.isLoading
        )
    }
    // The dialog stays in the composition for as long as the state is this error, so it closes
    // only once clearUiState changes the state to something else.
    if (state.value is BoardingUIState.Error.Unknown) {
        SimpleAlertDialog(
            title = stringResource(id = R.string.login_error_title),
            text = stringResource(id = R.string.login_error_text),
            okButtonText = stringResource(id = R.string.btn_ok),
            onOk = { boardingViewModel.clearUiState() },
            true
        )
    }
    // Same dialog pattern as above, with a message for the EmailIsRequired error.
    if (state.value is BoardingUIState.Error.EmailIsRequired) {
        SimpleAlertDialog(
            title = stringResource(id = R.string.login_error_title),
            text = stringResource(id = R.string.login_email_required),
            okButtonText = stringResource(id = R.string.btn_ok),
            onOk = { boardingViewModel.clearUiState() },
            true
        )
    }
}

/**
 * The opt-in is needed for LocalMinimumTouchTargetEnforcement, which is used around the checkbox.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LoginScreenContent(
    onLoginWithGoogleClicked: () -> Unit,
    onLoginWithEmailClicked: () -> Unit,
    onReceiveNewsChanged: (Boolean) -> Unit = {},
    loading: Boolean = false
) {
    // Saved across configuration changes, so a checked box stays checked after rotation.
    val receiveNews = rememberSaveable { mutableStateOf(false) }
    // Runs on first composition, which reports the initial false, and again on every change of the
    // value, so the caller sees each state the box takes.
    LaunchedEffect(receiveNews.value) {
        // Notify "Tips and news" checkbox value change
        onReceiveNewsChanged(receiveNews.value)
    }
    // The row click flips the value, while the checkbox handler below writes the value the
    // checkbox reports; both write the same state, so either path triggers the effect above.
    val onToggleReceiveNews = remember(receiveNews) {
        { receiveNews.value = !receiveNews.value }
    }
    val onReceiveNewsColChanged = remember(receiveNews) {
        { onCheck: Boolean -> receiveNews.value = onCheck }
    }
    // The Box puts the progress indicator above the centered column instead of replacing it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WSpace(factor = 0.2f)
            Image(
                painter = painterResource(id = R.drawable.ic_quasazo_logo),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
            )
            WSpace(factor = 0.2f)
            // Disabled while loading, so a second sign-in cannot start while one is already
            // running.
            LoginWithButton(
                text = "Continue with Google",
                modifier = Modifier.fillMaxWidth(),
                onClick = onLoginWithGoogleClicked,
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onSurface,
                enabled = !loading,
                icon = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_google_icon),
                        contentDescription = null,
                    )
                }
            )
            VSpace(16.dp)
            LoginWithButton(
                text = "Continue with email",
                modifier = Modifier.fillMaxWidth(),
                onClick = onLoginWithEmailClicked,
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary,
                enabled = !loading,
                icon = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_email_icon),
                        contentDescription = null
                    )
                }
            )
            VSpace(space = 24.dp)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onToggleReceiveNews),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Turning off the minimum touch-target padding keeps the checkbox close to its
                // label; the whole row is clickable anyway.
                CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                    Checkbox(
                        checked = receiveNews.value,
                        onCheckedChange = onReceiveNewsColChanged,
                        modifier = Modifier.padding(0.dp)
                    )
                }
                HSpace(space = 8.dp)
                Body2(text = stringResource(id = R.string.tips_and_news))
            }
            WSpace()
            TermsAndConditions(modifier = Modifier.fillMaxWidth())
            VSpace(space = 24.dp)
            Text(
                text = "Ⓒ 2017-2023 Sample Works",
                style = MaterialTheme.typography.body2
            )
            VSpace(space = 24.dp)
        }
        // Fades the spinner in over the content while loading and out when loading ends.
        FadedVisibility(visible = loading) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Shared login button: an outlined button with caller-chosen colors and an icon before a centered
 * label.
 */
@Composable
private fun LoginWithButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    enabled: Boolean = true,
    icon: @Composable () -> Unit
) {
    // Only the enabled background and content colors are set; disabled colors keep the
    // ButtonDefaults values.
    val buttonColor = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
    // The fixed 48.dp height is appended after the caller's modifier, so it applies in addition to
    // the fillMaxWidth passed in.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        colors = buttonColor
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon, an 8.dp gap and the label are centered together as one group inside the
            // full-width row.
            icon()

            HSpace(8.dp)

            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
        }
    }
}
