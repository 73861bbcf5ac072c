package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.CoroutineScope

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
    isLoading = isLoading,
    biometricSupported = biometricSupported,
    biometricEnabled = biometricEnabled,
    theme = theme,
    biometricActivated = biometricActivated
  )
}

@Composable
fun rememberDialogState(): SettingsDialogState = rememberSaveable(saver = DSettingsDialogStateSaver) {
  SettingsDialogState()
}

val DSettingsDialogStateSaver: Saver<SettingsDialogState, Any> = run {
  // Keys must match between save and restore; restore casts each value with as Boolean, so a
  // missing key throws.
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
