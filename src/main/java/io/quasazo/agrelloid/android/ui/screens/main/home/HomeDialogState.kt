/*
 * Keeps the Home Screen's two dialog flags in Compose snapshot state, so writing either flag
 * recomposes whatever reads it.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holder for Home Screen dialog states.
 */
internal class HomeDialogState(
    showCreateWorkspace: Boolean = false,
    showStartTrialWarning: Boolean = false,
) {
    /**
     * Constructor arguments only set the starting values.
     */
    var showCreateWorkspace by mutableStateOf(showCreateWorkspace)
    var showStartTrialWarning by mutableStateOf(showStartTrialWarning)
}
