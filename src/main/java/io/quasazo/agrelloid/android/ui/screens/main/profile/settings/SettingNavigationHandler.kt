/*
 * Holds settings-screen navigation callbacks, each defaulting to a no-op lambda.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

data class SettingNavigationHandler(
    val navigateToAccountDeleteConfirmation: () -> Unit = {},
    val navigateBack: () -> Unit = {}
)
