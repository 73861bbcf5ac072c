/*
 * Shows the boarding step where the user types or scans a confirmation code for registration or
 * account recovery. CodeConfirmScreen collects the view model's UI and boarding state, reads the
 * email and code from either CodeConfirm variant, and uses a local scanner flag to swap between
 * the barcode scanner and the entry form. Scanned text passes through barcodeToCode before
 * setCode; typed text goes to setCode and then clears the UI state so an earlier error goes away.
 * CodeConfirmScreenContent draws only from its parameters, and the shake modifier animates the
 * code field and message while the state is an error.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code

import android.util.Log

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.CodeView
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.SecondaryButton
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.components.FadedVisibility
import io.quasazo.agrelloid.android.ui.model.CodeType
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingState
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingUIState
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingViewModel
import io.quasazo.agrelloid.android.ui.screens.boarding.isLoading
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

@Composable
@PreviewThemes
private fun CodeConfirmScreenErrorPreview() {
    QuasazoThemePreviewSurface {
        // Passing an Error state makes the red message and the shake appear in the preview.
        CodeConfirmScreenContent(
            "",
            "A2-FE",
            CodeType.CONFIRM_CODE,
            uiState = BoardingUIState.Error.NotFound
        )
    }
}

@Composable
@PreviewThemes
private fun CodeConfirmScreenPreview() {
    QuasazoThemePreviewSurface {
        CodeConfirmScreenContent("", "", CodeType.CONFIRM_CODE)
    }
}

@Composable
@PreviewThemes
private fun RecoverCodeConfirmScreenPreview() {
    QuasazoThemePreviewSurface {
        CodeConfirmScreenContent("", "", CodeType.RECOVERY_CONFIRM_CODE)
    }
}

@Composable
fun CodeConfirmScreen(boardingViewModel: BoardingViewModel) {
    val uiState by boardingViewModel.uiState.collectAsState()
    val boardingState by boardingViewModel.boardingState.collectAsState()
    // Keyed on boardingState so the derived value is rebuilt for each new state; Register is
    // checked first, then Recover, and any other state gives null, which later becomes an empty
    // string.
    val email: State<String?> = remember(boardingState) {
        derivedStateOf {
            (boardingState as? BoardingState.CodeConfirm.Register)?.email
                ?: (boardingState as? BoardingState.CodeConfirm.Recover)?.email
        }
    }

    val code: State<String?> = remember(boardingState) {
        derivedStateOf {
            (boardingState as? BoardingState.CodeConfirm.Register)?.code
                ?: (boardingState as? BoardingState.CodeConfirm.Recover)?.code
        }
    }

    // Logs only the length, never the code, and runs again each time the code value changes.
    LaunchedEffect(code.value) {
        Log.d("CodeConfirm", "code length: ${code.value?.length}")
    }

    val actionHandler = rememberActionHandler(boardingViewModel)
    // The flag lives only in this composition; BackHandler is enabled only while the scanner is
    // shown, so Back closes the scanner instead of leaving the screen.
    var scanner by remember { mutableStateOf(false) }
    BackHandler(enabled = scanner) {
        scanner = false
    }
    val keyboard = LocalSoftwareKeyboardController.current

    if (scanner) {
        // The scanner is closed whether or not the barcode yields a code; a null result leaves the
        // current code as it was.
        BarcodeScannerScreen { rawBarcode ->
            barcodeToCode(rawBarcode)?.let {
                boardingViewModel.setCode(it)
            }
            scanner = false
        }
    } else {
        // If boardingState is not a CodeConfirm state, the form falls back to CONFIRM_CODE.
        CodeConfirmScreenContent(
            email.value.orEmpty(),
            code.value.orEmpty(),
            (boardingState as? BoardingState.CodeConfirm)?.codeType ?: CodeType.CONFIRM_CODE,
            onScanRequested = { scanner = true },
            onCodeChanged = {
                boardingViewModel.setCode(it)
                boardingViewModel.clearUiState()
            },
            onConfirmed = {
                keyboard?.hide()
                actionHandler.onRegister(it)
            },
            uiState = uiState
        )
    }
}

private fun barcodeToCode(barcodeRawValue: String): String? {
    Log.d("CodeConfirmScreen", "rawBarcode length: ${barcodeRawValue.length}")
    return barcodeRawValue
        .substringAfter("quasazo-id://")
        .takeIf { it.isNotBlank() }
}

@Composable
fun CodeConfirmScreenContent(
    email: String,
    code: String = "",
    codeType: CodeType = CodeType.CONFIRM_CODE,
    onScanRequested: () -> Unit = {},
    onCodeChanged: (String) -> Unit = {},
    onConfirmed: (String) -> Unit = {},
    uiState: BoardingUIState = BoardingUIState.Idle
) {
    Log.d("CodeConfirmScreenContent", "code length: ${code.length}")
    // With a code type whose length is 6, "AB12C" keeps Confirm disabled and "AB12CD" enables it;
    // longer input also counts as full.
    val fullCode = remember(code, codeType) { derivedStateOf { code.length >= codeType.length } }

    val currentError = remember(uiState) { derivedStateOf { uiState is BoardingUIState.Error } }

    // Only Expired gets its own message; every other state maps to the incorrect-code text, but
    // the message is shown only while currentError is true.
    val errorMessageResId = remember(uiState) {
        derivedStateOf {
            when (uiState) {
                is BoardingUIState.Error.Expired -> R.string.confirmation_session_expired
                else -> R.string.incorrect_confirmation_code
            }
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .padding(24.dp),
        Alignment.Center
    ) {
        Column(
            Modifier.fillMaxSize(),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            VSpace(24.dp)
            H6(stringResource(codeType.titleResId), fontWeight = FontWeight.Bold)
            VSpace(16.dp)
            Subtitle1(
                stringResource(codeType.descriptionResId),
                textAlign = TextAlign.Center
            )
            VSpace(16.dp)
            Subtitle2(text = email, textAlign = TextAlign.Center)
            VSpace(24.dp)
            // The code is shown uppercased, while whatever CodeView reports is sent back unchanged
            // through onCodeChanged.
            CodeView(
                modifier = Modifier.shake(enabled = currentError.value),
                code = code.take(code.length).uppercase(),
                codeType = codeType,
                onChanged = { onCodeChanged(it) }
            )
            // The message shakes together with the code field so both react to the same error.
            Subtitle1(
                if (currentError.value) stringResource(errorMessageResId.value) else "",
                modifier = Modifier.shake(enabled = currentError.value),
                textAlign = TextAlign.Center,
                color = Color.Red
            )
            VSpace(24.dp)
            // Confirm needs a full-length code and no loading in progress; onConfirmed receives
            // the code as held in state, not the uppercased display form.
            PrimaryButton(
                stringResource(R.string.account_confirmation_code_confirm_btn),
                Modifier.fillMaxWidth(),
                { onConfirmed(code) },
                enabled = !uiState.isLoading && fullCode.value
            )
            WSpace()
            // The scan button, and the spacing after it, appear only for code types with
            // scanSupported set.
            if (codeType.scanSupported) {
                SecondaryButton(
                    stringResource(R.string.account_confirmation_code_scan_qr_code),
                    Modifier.fillMaxWidth(),
                    onClick = { onScanRequested() },
                    icon = {
                        Icon(Icons.Filled.QrCodeScanner, contentDescription = null)
                    }
                )
                VSpace(16.dp)
            }
        }
        // Drawn after the Column in the centred Box, so the spinner sits on top of the form while
        // loading.
        FadedVisibility(
            visible = uiState.isLoading,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * composed gives each modified element its own remembered animation state. Defaults run 8
 * reversing steps of 50 ms, about 400 ms, up to 15 px sideways.
 */
fun Modifier.shake(
    repeats: Int = 8,
    offset: Float = 15f,
    duration: Int = 50,
    enabled: Boolean
) = this.composed {
    // Reset whenever enabled flips: it starts false when shaking begins and true when it is turned
    // off.
    val finished = remember(enabled) { mutableStateOf(enabled.not()) }
    val animatedOffset = if (enabled) offset else 0f
    val animSpec = repeatable<Float>(
        iterations = repeats,
        animation = tween(durationMillis = duration, easing = LinearEasing),
        repeatMode = RepeatMode.Reverse
    )
    // The repeatable spec bounces between 0 and the target; the finished listener marks the end so
    // the offset can be dropped afterwards.
    val currentOffset = animateFloatAsState(
        targetValue = animatedOffset,
        animationSpec = animSpec,
        finishedListener = {
            finished.value = true
        }
    )
    Modifier.graphicsLayer {
        // Once finished, the translation is forced to 0, so the element rests in place whatever
        // value the animation ended on. When enabled turns false, finished starts true, so the
        // animation back toward 0 never shows.
        translationX = if (finished.value) 0f else currentOffset.value
    }
}
