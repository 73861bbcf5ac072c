/*
 * Navigates to a space screen, building the route from the given string via Screen.Space.view.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

internal class OpenSpaceRoute(private val nav: NavHostController) : (String) -> Unit {
    override fun invoke(it: String) {
        nav.navigate(Screen.Space.view(it))
    }
}
