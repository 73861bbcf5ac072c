/*
 * Shows a confirmation screen for an incoming authentication request, with a verification code, a
 * message, an optional countdown and Confirm and Decline buttons. AuthenticationScreen observes
 * the LiveData of AuthenticationViewModel and BiometricViewModel, and a LaunchedEffect keyed on
 * both states picks what happens next: a biometric decrypt prompt, automatic authorization, an
 * offer to enable biometrics, or a report of cancellation or completion to the caller.
 * AuthenticationScreenContent is stateless and draws everything from the values it receives.
 * rememberBiometricResources collects the prompt strings that both biometric prompts use.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.CenteredProgress
import io.quasazo.agrelloid.android.ui.components.CountDown
import io.quasazo.agrelloid.android.ui.components.FadedVisibility
import io.quasazo.agrelloid.android.ui.components.H2
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.SecondaryButton
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialog
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.utils.LocalFragmentActivity

/**
 * With loading true the progress overlay covers the initial state, and a timeout of 0 hides the
 * countdown.
 */
@Preview
@Composable
private fun AuthenticationScreenPreview() {
    QuasazoThemePreviewSurface {
        Surface {
            AuthenticationScreenContent(
                data = AuthenticationData(
                    verificationCode = "+123",
                    message = "message",
                    timeout = 0
                ),
                state = AuthenticationState.Initial,
                onCancel = {},
                onAuthorize = {},
                loading = true,
                enabled = true
            )
        }
    }
}

@Composable
fun AuthenticationScreen(
    viewModel: AuthenticationViewModel,
    biometricViewModel: BiometricViewModel,
    onCompleted: () -> Unit = {},
    onCanceled: () -> Unit = {}
) {
    val data by viewModel.data.observeAsState(AuthenticationData())
    val state by viewModel.state.observeAsState(AuthenticationState.Initial)
    // checkNotNull throws IllegalStateException when no FragmentActivity is provided through
    // LocalFragmentActivity, because the biometric prompts need one.
    val fragmentActivity = checkNotNull(LocalFragmentActivity.current)
    // Until the LiveData emits, the NOT_SUPPORTED fallback matches none of the biometric branches
    // below, so only the plain cancel and completion checks can fire.
    val biometricState by biometricViewModel.state.observeAsState(BiometricState.NOT_SUPPORTED)

    val biometricResources = rememberBiometricResources()

    // Keyed on Unit, so it runs once each time this screen enters the composition.
    LaunchedEffect(Unit) { biometricViewModel.initBiometricState() }

    var showEnableBiometricDialog by remember { mutableStateOf(false) }
    // The first branch that matches wins, so the order matters. For example, with state completed
    // and biometrics ENABLED, the dialog opens instead of onCompleted. After the user confirms,
    // PENDING blocks every branch. Once the prompt resolves to ENCRYPTED with state still
    // finished, only the last branch matches and onCompleted runs.
    LaunchedEffect(state, biometricState) {
        if (!state.isFinished() && biometricState == BiometricState.ENCRYPTED) {
            biometricViewModel.decryptWithBiometrics(
                fragmentActivity,
                biometricResources.decryptTitle,
                biometricResources.decryptDescription
            )
        } else if (!state.isFinished() && biometricState == BiometricState.DECRYPTED) {
            viewModel.authorize()
        } else if (state.isCompleted() && biometricState == BiometricState.ENABLED) {
            showEnableBiometricDialog = true
        }
        else if (state.isCancelled() || biometricState == BiometricState.CANCELLED) {
            onCanceled()
        } else if (state.isFinished() && biometricState != BiometricState.PENDING) {
            onCompleted()
        }
    }

    // Back cancels the request only while it is unfinished; after that, back falls through to the
    // default handling.
    BackHandler(!state.isFinished()) { viewModel.cancel() }
    // The lambda ignores the isByUser argument, so the Decline button and the countdown expiry
    // both call cancel with its defaults. Buttons are disabled while a biometric prompt is open,
    // pending, cancelled or already decrypted, because the effect above handles authorization in
    // those cases.
    AuthenticationScreenContent(
        data = data,
        state = state,
        onCancel = { viewModel.cancel() },
        onAuthorize = { viewModel.authorize() },
        loading = state.isLoading() || biometricState == BiometricState.PENDING,
        enabled = biometricState != BiometricState.ENCRYPTED &&
                  biometricState != BiometricState.PENDING &&
                  biometricState != BiometricState.CANCELLED &&
                  biometricState != BiometricState.DECRYPTED
    )
    // Declining turns biometrics off and cancels with sendRequest = false. Accepting starts the
    // encrypt prompt, which sets the state to PENDING until it resolves.
    if (showEnableBiometricDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.biometric_confirm_auth_title),
            text = stringResource(R.string.biometric_confirm_auth_message),
            confirmButtonText = stringResource(R.string.biometric_confirm_positive_button),
            onConfirm = {
                showEnableBiometricDialog = false
                biometricViewModel.encryptWithBiometrics(
                    fragmentActivity,
                    biometricResources.encryptTitle,
                    biometricResources.encryptDescription
                )
            },
            cancelButtonText = stringResource(R.string.biometric_confirm_negative_button),
            onCancel = {
                showEnableBiometricDialog = false
                biometricViewModel.setBiometricEnabled(false)
                viewModel.cancel(sendRequest = false)
            },
            true
        )
    }
}

/**
 * The strings are looked up on every recomposition. Because remember has no keys, the first
 * instance is kept for as long as this call stays in the composition, and later values are
 * discarded.
 */
@Composable
fun rememberBiometricResources(): BiometricResources {
    val biometricResources = BiometricResources(
        encryptTitle = stringResource(R.string.biometric_encrypt_auth_title),
        encryptDescription = stringResource(R.string.biometric_encrypt_auth_description),
        decryptTitle = stringResource(R.string.biometric_decrypt_auth_title),
        decryptDescription = stringResource(R.string.biometric_decrypt_auth_description)
    )
    return remember { biometricResources }
}

/**
 * The onCancel argument is true when the Decline button is tapped and false when the countdown
 * runs out.
 */
@Composable
internal fun AuthenticationScreenContent(
    data: AuthenticationData,
    state: AuthenticationState,
    onCancel: (isByUser: Boolean) -> Unit = {},
    onAuthorize: () -> Unit = {},
    loading: Boolean = false,
    enabled: Boolean = true
) {
    Surface {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Header()
                VSpace(24.dp)
                H6(stringResource(R.string.fragment_authentication_text))
                H2(data.verificationCode, fontWeight = FontWeight.Bold)
                Subtitle1(data.message, fontWeight = FontWeight.Bold)

                WSpace()

                // One shared modifier gives both buttons the same 260dp width and 8dp padding.
                val buttonModifier = Modifier
                    .width(260.dp)
                    .padding(8.dp)
                // Enabled only in the Initial state, so once authorize or cancel moves the state
                // on, further taps do nothing.
                PrimaryButton(
                    text = stringResource(R.string.fragment_authentication_confirm),
                    modifier = buttonModifier,
                    onClick = onAuthorize,
                    enabled = state.isInitial() && enabled
                )

                SecondaryButton(
                    text = stringResource(R.string.fragment_authentication_decline),
                    modifier = buttonModifier,
                    onClick = { onCancel(true) },
                    enabled = state.isInitial() && enabled
                )
                VSpace(16.dp)
            }

            // A timeout of zero or less shows no countdown. Because secondsLeft and
            // totalTimeInSeconds are both the timeout, it starts full, for example 30 of 30
            // seconds.
            if (data.timeout > 0) {
                CountDown(
                    secondsLeft = data.timeout,
                    totalTimeInSeconds = data.timeout,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(48.dp),
                    onComplete = { onCancel(false) }
                )
            }
            // Declared after the Column inside the Box, so the dimmed overlay draws on top of the
            // buttons and covers them.
            FadedVisibility(visible = loading) {
                CenteredProgress(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .background(Color.Black.copy(alpha = 0.4f))
                )
            }
        }
    }
}

/**
 * The gradient runs from startY 300 to endY 0, so onSurface at 8% alpha sits 300px down and fades
 * to the plain surface color at the top. The mask image, tinted with the surface color, is drawn
 * first and the artwork is stacked over it.
 */
@Composable
private fun Header() {
    Box(
        modifier = Modifier.fillMaxWidth().background(
            brush = Brush.verticalGradient(
                colors = listOf(MaterialTheme.colors.onSurface.copy(alpha = 0.08f), MaterialTheme.colors.surface),
                startY = 300.0f,
                endY = 0.0f
            )
        ),
        contentAlignment = Alignment.CenterStart
    ) {
        Image(painter = painterResource(R.drawable.auth_image_mask), contentDescription = null, colorFilter = ColorFilter.tint(MaterialTheme.colors.surface))
        Image(painter = painterResource(R.drawable.auth_image), contentDescription = null)
    }

}
