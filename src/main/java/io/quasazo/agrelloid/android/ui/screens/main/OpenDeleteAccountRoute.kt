package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

/**
 * Navigates to Screen.DeleteAccount by its route (the object itself would be taken as a typed route).
 */
internal class OpenDeleteAccountRoute(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.navigate(Screen.DeleteAccount.route)
    }
}
