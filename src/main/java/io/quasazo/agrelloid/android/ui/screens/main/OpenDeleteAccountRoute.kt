package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

/**
 * Navigates to the Screen.DeleteAccount object directly, taking no argument to build from.
 */
internal class OpenDeleteAccountRoute(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.navigate(Screen.DeleteAccount)
    }
}
