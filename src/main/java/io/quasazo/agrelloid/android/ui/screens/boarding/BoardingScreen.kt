/*
 * Hosts the onboarding flow as a Compose screen. It observes three view model flows and shows the
 * sub-screen that matches the current boarding state. An incoming intent may carry a CodeConfirm
 * state under the extra codeConfirm, and that state is pushed into the view model. During
 * CodeConfirm, back opens an interrupt dialog whose confirm clears the UI state and returns to
 * DeviceRegistered. Reaching Registered calls onBoardingComplete.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.ExitConfirmation
import io.quasazo.agrelloid.android.ui.screens.boarding.code.CodeConfirmScreen
import io.quasazo.agrelloid.android.ui.screens.boarding.device.RegisterDeviceScreen
import io.quasazo.agrelloid.android.ui.screens.boarding.login.LoginScreen
import io.quasazo.agrelloid.android.utils.BundleUtils.toMap
import io.quasazo.agrelloid.android.utils.LogUtils.TAG

@Composable
fun BoardingScreen(
    intent: Intent?,
    boardingViewModel: BoardingViewModel,
    onBoardingComplete: () -> Unit = {},
) {
    val uiState by boardingViewModel.uiState.collectAsState()
    val boardingState by boardingViewModel.boardingState.collectAsState()
    val boardingData by boardingViewModel.data.collectAsState()

    // The effect is keyed on intent, so the extra is read again only when a different intent
    // arrives, not on every recomposition.
    LaunchedEffect(intent) {
        Log.d("BoardingScreen", "intent: ${intent?.extras?.toMap()}")
        if (intent != null && intent.hasExtra("codeConfirm")) {
            // The safe cast yields null for a parcelable of any other type, and in that case the
            // boarding state is left unchanged.
            @Suppress("DEPRECATION")
            val codeConfirm: BoardingState.CodeConfirm? =
                intent.getParcelableExtra<Parcelable>("codeConfirm") as? BoardingState.CodeConfirm
            Log.d(TAG, "codeConfirm from intent: $codeConfirm")
            if (codeConfirm != null) {
                boardingViewModel.setBoardingState(codeConfirm)
            }
        }
    }

    val screenState = rememberBoardingScreenState(
        boardingData = boardingData,
        uiState = uiState,
        boardingState = boardingState
    )

    var showInterruptConfirmation by remember { mutableStateOf(false) }

    // Only one of the two is composed at a time: the interrupt-dialog back handler during code
    // entry, and ExitConfirmation in every other state.
    if (boardingState is BoardingState.CodeConfirm) {
        BackHandler {
            showInterruptConfirmation = true
        }
    } else {
        ExitConfirmation()
    }

    when (boardingState) {
        is BoardingState.Unregistered ->
            RegisterDeviceScreen(boardingViewModel, screenState)

        is BoardingState.DeviceRegistered ->
            LoginScreen(boardingViewModel)

        is BoardingState.Registered -> {
            // Run as an effect, so it is called once each time the state becomes Registered,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                onBoardingComplete()
            }
        }

        is BoardingState.CodeConfirm -> {
            CodeConfirmScreen(boardingViewModel)
        }

        else -> {}
    }

    // Confirming sets DeviceRegistered, which the when above then renders as LoginScreen.
    // Cancelling only hides the dialog.
    if (showInterruptConfirmation) {
        ConfirmationDialog(
            title = "Confirm interruption",
            text = "Are you sure you want to interrupt sign-in process?",
            onConfirm = {
                boardingViewModel.clearUiState()
                boardingViewModel.setBoardingState(BoardingState.DeviceRegistered)
                showInterruptConfirmation = false
            },
            onCancel = {
                showInterruptConfirmation = false
            }
        )
    }
}
