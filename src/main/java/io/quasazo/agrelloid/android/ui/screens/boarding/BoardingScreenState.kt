/*
 * Immutable snapshot of boarding data, UI state and boarding state, handed to sub-screens
 * together.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding

data class BoardingScreenState(
    val boardingData: BoardingData,
    val uiState: BoardingUIState,
    val boardingState: BoardingState
)
