/*
 * Groups three parameterless navigation callbacks so they can be passed around as one value.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile

data class AccountNavigationHandler(
    val navigateToIdentity: () -> Unit,
    val navigateToSettings: () -> Unit,
    val navigateToDisplayName: () -> Unit
)
