/*
 * A callback that only sets the theme-change dialog flag on the shared dialog state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

internal class SettingsContentThemeChange(
        private val state: SettingsState
) : () -> Unit {

    override fun invoke() {
        state.dialogState.showThemeChangeDialog = true
    }
}
