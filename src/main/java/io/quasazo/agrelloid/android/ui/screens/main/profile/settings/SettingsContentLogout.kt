/*
 * A callback that only raises the logout confirmation flag on the shared dialog state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

internal class SettingsContentLogout(
        private val state: SettingsState
) : () -> Unit {

    override fun invoke() {
        state.dialogState.showLogoutConfirmation = true
    }
}
