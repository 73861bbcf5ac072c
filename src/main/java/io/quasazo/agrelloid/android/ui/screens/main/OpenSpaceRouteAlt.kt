/*
 * Takes a string and navigates to whatever route Screen.Space.view builds from it.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

internal class OpenSpaceRouteAlt(private val nav: NavHostController) : (String) -> Unit {
    override fun invoke(it: String) {
        nav.navigate(Screen.Space.view(it))
    }
}
