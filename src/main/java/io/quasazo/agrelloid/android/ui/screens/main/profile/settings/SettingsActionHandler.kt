/*
 * Bundles settings-screen action callbacks, each defaulting to a no-op.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

data class SettingsActionHandler(
    val onBiometricChange: (isEnable: Boolean) -> Unit = {},
    val onThemeChange: (Theme) -> Unit = {},
    val onSignOut: () -> Unit = {}
) {
    // Creates a new SettingsContentBiometricChange from state and this handler on every call, then
    // invokes it with enabled.
    fun onBiometricChanged(state: SettingsState, enabled: Boolean) = SettingsContentBiometricChange(state, this)(enabled)
}
