/*
 * Goes back one destination; if nothing can be popped, popBackStack's false result goes unchecked.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

internal class PopBackStackRouteAlt(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
