/*
 * A callback that only asks the navigation handler to open the account-deletion confirmation.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

internal class SettingsContentDeleteAccount(
        private val navigationHandler: SettingNavigationHandler
) : () -> Unit {

    override fun invoke() {
        navigationHandler.navigateToAccountDeleteConfirmation()
    }
}
