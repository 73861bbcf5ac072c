/*
 * Builds the settings screen's state holder from plain values, a coroutine scope and a dialog
 * state. rememberSettingsState rebuilds the holder whenever any input changes. The dialog state
 * comes from rememberDialogState, which survives recreation because the map saver saves and
 * restores it. After creation only the dialog flags change.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.CoroutineScope

/**
 * Apart from dialogState, every field is fixed, so a changed value arrives as a new instance.
 */
class SettingsState(
    val scope: CoroutineScope,
    val dialogState: SettingsDialogState,
    val isBiometricsSupported: Boolean,
    val isBiometricActivated: Boolean,
    val isBiometricEnabled: Boolean,
    val theme: Theme,
    val loading: Boolean
) {
    /**
     * Both helpers only set a flag, the same writes that SettingsContentThemeChange and
     * SettingsContentLogout make.
     */
    fun showThemeDialog() { dialogState.showThemeChangeDialog = true }

    fun showSignOutDialog() { dialogState.showLogoutConfirmation = true }
}

/**
 * Every argument is a remember key. For example, switching biometricEnabled from false to true
 * gives a new SettingsState that keeps the same remembered dialog state.
 */
@Composable
fun rememberSettingsState(
  scope: CoroutineScope = rememberCoroutineScope(),
  state: SettingsDialogState = rememberDialogState(),
  isLoading: Boolean,
  biometricSupported: Boolean,
  biometricEnabled: Boolean,
  theme: Theme,
  biometricActivated: Boolean
) = remember(
  scope,
  state,
  isLoading,
  biometricSupported,
  biometricEnabled,
  theme,
  biometricActivated
) {
  SettingsState(
    scope = scope,
    dialogState = state,
    loading = isLoading,
    isBiometricsSupported = biometricSupported,
    isBiometricEnabled = biometricEnabled,
    theme = theme,
    isBiometricActivated = biometricActivated
  )
}

/**
 * rememberSaveable keeps this instance across recomposition and restores it through the saver
 * after recreation.
 */
@Composable
fun rememberDialogState(): SettingsDialogState = rememberSaveable(saver = DSettingsDialogStateSaver) {
  SettingsDialogState()
}

val DSettingsDialogStateSaver: Saver<SettingsDialogState, Any> = run {
  // The save and restore keys must match, and restore expects all three entries to be Booleans.
  mapSaver(
    save = {
      mapOf(
        "showLogoutConfirmation" to it.showLogoutConfirmation,
        "showThemeChangeDialog" to it.showThemeChangeDialog,
        "showBiometricActivationDialog" to it.showBiometricActivationDialog
      )
    },
    restore = {
      SettingsDialogState(
        showLogoutConfirmation = it["showLogoutConfirmation"] as Boolean,
        showThemeChangeDialog = it["showThemeChangeDialog"] as Boolean,
        showBiometricActivationDialog = it["showBiometricActivationDialog"] as Boolean
      )
    }
  )
}
