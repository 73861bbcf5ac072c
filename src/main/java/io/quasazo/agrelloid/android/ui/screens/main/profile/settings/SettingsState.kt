package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import kotlinx.coroutines.CoroutineScope

/**
 * Plain values are fixed per instance; only dialogState holds mutable flags.
 */
class SettingsState(
    val scope: CoroutineScope,
    val dialogState: SettingsDialogState,
    val isBiometricsSupported: Boolean,
    val isBiometricActivated: Boolean,
    val isBiometricEnabled: Boolean,
    val theme: Theme,
    val loading: Boolean
)
