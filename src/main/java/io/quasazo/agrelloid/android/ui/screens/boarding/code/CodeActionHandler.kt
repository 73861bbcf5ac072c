/*
 * Builds the code screen's action handler, which sends a submitted code to the boarding view
 * model's loginWithCode.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingViewModel

@Composable
fun rememberActionHandler(
    boardingViewModel: BoardingViewModel
): CodeActionHandler {
    // The handler is keyed on the view model, so the same instance survives recompositions. It is
    // rebuilt only when a different view model is passed in.
    return remember(boardingViewModel) {
        CodeActionHandler(
            onRegister = { code ->
                boardingViewModel.loginWithCode(code)
            }
        )
    }
}

/**
 * Actions of the code confirmation screen; onRegister receives the entered code.
 */
data class CodeActionHandler(
    val onRegister: (code: String) -> Unit = {}
)
