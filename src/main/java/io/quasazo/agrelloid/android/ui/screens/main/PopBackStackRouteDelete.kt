/*
 * Returns to the previous destination by popping the back stack once, discarding the result.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

internal class PopBackStackRouteDelete(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
