/*
 * A Boolean callback for the biometric toggle that passes the new value to the action handler only
 * once biometrics are activated.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

internal class SettingsContentBiometricChange(
        private val state: SettingsState,
        private val actionHandler: SettingsActionHandler
) : (Boolean) -> Unit {

    override fun invoke(isBiometricEnabled: Boolean) {
        if (state.isBiometricActivated) {
            actionHandler.onBiometricChange(isBiometricEnabled)
        } else {
            state.dialogState.showBiometricActivationDialog = true
        }
    }
}
