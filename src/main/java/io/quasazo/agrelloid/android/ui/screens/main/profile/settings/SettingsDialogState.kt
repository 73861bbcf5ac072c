/*
 * Holds the three dialog visibility flags as Compose mutable state, so writes from the settings
 * callbacks recompose any reader of them.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State of dialogs
 */
class SettingsDialogState(
    showLogoutConfirmation: Boolean = false,
    showThemeChangeDialog: Boolean = false,
    showBiometricActivationDialog: Boolean = false
) {

    /**
     * The constructor arguments only seed the initial values, and the saver uses them on restore.
     */
    var showLogoutConfirmation by mutableStateOf(showLogoutConfirmation)
    var showBiometricActivationDialog by mutableStateOf(showBiometricActivationDialog)
    var showThemeChangeDialog by mutableStateOf(showThemeChangeDialog)
}
