/*
 * Builds the settings-screen action handler for composables, routing theme changes to the
 * application view model and biometric toggles and sign-out to the settings view model.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.quasazo.agrelloid.android.ui.app.ApplicationViewModel

@Composable
fun rememberSettingsActionHandler(
    settingsViewModel: SettingsViewModel,
    applicationViewModel: ApplicationViewModel
): SettingsActionHandler {
    // Keyed only on settingsViewModel, so the same handler and its captured applicationViewModel
    // survive recomposition until settingsViewModel changes.
    return remember(settingsViewModel) {
        SettingsActionHandler(
            onThemeChange = {
                Log.d("DocumentScreen", "onThemeChange: $it")
                applicationViewModel.setTheme(it)
            },
            onBiometricChange = {
                settingsViewModel.setBiometricEnabled(it)
            },
            onSignOut = {
                settingsViewModel.signOut()
            }
        )
    }
}
