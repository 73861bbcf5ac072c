/*
 * Shows the device-registration step of boarding. RegisterDeviceScreen asks the view model to
 * register once on entry, unless the state already says DeviceRegistered. It then hands the screen
 * state and a retry callback to RegisterDeviceScreenContent. That content takes everything from
 * the state it is given and switches the message, retry button and spinner on the state's error
 * and loading flags. Previews feed the content a Loading state and a NotFound error state
 * directly.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Body1
import io.quasazo.agrelloid.android.ui.components.FadedVisibility
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingData
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingScreenState
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingState
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingUIState
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingViewModel
import io.quasazo.agrelloid.android.ui.screens.boarding.isError
import io.quasazo.agrelloid.android.ui.screens.boarding.isLoading
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

/**
 * Passes no onRetry, so the empty default lambda is used.
 */
@PreviewThemes
@Composable
private fun RegisterDeviceScreenLoadingPreview() {
    QuasazoThemePreviewSurface {
        RegisterDeviceScreenContent(
            BoardingScreenState(
                BoardingData(), BoardingUIState.Loading, BoardingState.Unregistered
            )
        )
    }
}

/**
 * Uses Error.NotFound as the error case, so the failed message and retry button path renders.
 */
@PreviewThemes
@Composable
private fun RegisterDeviceScreenErrorPreview() {
    QuasazoThemePreviewSurface {
        RegisterDeviceScreenContent(
            BoardingScreenState(
                BoardingData(), BoardingUIState.Error.NotFound, BoardingState.Unregistered
            )
        )
    }
}

/**
 * Registers the device at the server
 */
@Composable
fun RegisterDeviceScreen(
    boardingViewModel: BoardingViewModel,
    boardingScreenState: BoardingScreenState,
) {

    // Start registration once on entry unless the device is already registered
    if (boardingScreenState.boardingState !is BoardingState.DeviceRegistered) {
        // Keyed on Unit, the effect starts once per entry into composition and is not restarted by
        // recomposition; if the state turns DeviceRegistered, the branch drops it and its
        // coroutine is cancelled.
        LaunchedEffect(Unit) {
            boardingViewModel.registerDevice()
        }
    }

    // Retry calls registerDevice directly, so it works after the one-shot effect has already run.
    RegisterDeviceScreenContent(
        state = boardingScreenState,
        onRetry = { boardingViewModel.registerDevice() },
    )
}

/** Preview-friendly content composable that accepts state directly */
@Composable
internal fun RegisterDeviceScreenContent(
    state: BoardingScreenState,
    onRetry: () -> Unit = {},
) {
    // Keyed on uiState, the derived value is rebuilt whenever uiState changes. For example,
    // Error.NotFound gives registration_failed when isError holds, and otherwise the connecting
    // message is shown.
    val textResource = remember(state.uiState) {
        derivedStateOf {
            if (state.isError)
                R.string.registration_failed
            else
                R.string.registration_connecting_to_server
        }
    }

    Column(
        modifier = Modifier.padding(32.dp).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The weighted spacer absorbs all free height, pushing the button, spinner and text toward
        // the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The retry button appears only while the state is an error.
        FadedVisibility(state.isError) {
            PrimaryButton(
                text = stringResource(R.string.btn_retry),
                modifier = Modifier.width(96.dp),
                onClick = onRetry,
            )
        }

        VSpace(32.dp)

        // The spinner appears only while isLoading holds.
        FadedVisibility(state.isLoading) {
            CircularProgressIndicator()
        }

        VSpace(24.dp)

        Body1(
            stringResource(textResource.value),
            textAlign = TextAlign.Center
        )

        // Keeps a fixed 64dp gap below the message at the bottom edge.
        VSpace(64.dp)
    }
}
