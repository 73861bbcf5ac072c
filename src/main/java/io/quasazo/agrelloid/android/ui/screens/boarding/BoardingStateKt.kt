/*
 * Builds a BoardingScreenState and caches it across recomposition, rebuilding it only when the
 * data, the UI state or the boarding state changes; it also reads the loading and error flags from
 * uiState.
 */
@file:JvmName("BoardingStateKt")

package io.quasazo.agrelloid.android.ui.screens.boarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberBoardingScreenState(
    boardingData: BoardingData,
    uiState: BoardingUIState,
    boardingState: BoardingState
): BoardingScreenState = remember(boardingData, uiState, boardingState) {
    BoardingScreenState(boardingData, uiState, boardingState)
}

val BoardingScreenState.isLoading
    get() = uiState.isLoading

val BoardingScreenState.isError
    get() = uiState.isError
