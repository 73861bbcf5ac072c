/*
 * Shows a long "File saved" snackbar with an OPEN action, clears the UI state after it closes, and
 * opens the saved file only when OPEN was tapped.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult

import io.quasazo.agrelloid.android.utils.FileUtils

private suspend fun showFileSavedSnackbar(
    state: DocumentState,
    actionHandler: DocumentActionHandler,
    uiState: UIState
) {
    val snackbarResult = state.showSnackbar(
        message = "File saved",
        actionLabel = "OPEN",
        duration = SnackbarDuration.Long
    )
    actionHandler.onClearUiState.invoke()
    if (snackbarResult == SnackbarResult.ActionPerformed) {
        // Requires uiState to be UIState.FileSaved; any other state makes this cast throw.
        FileUtils.openFileByUri(state.context, (uiState as UIState.FileSaved).uri)
    }
}
