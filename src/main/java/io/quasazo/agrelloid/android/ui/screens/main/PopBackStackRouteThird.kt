/*
 * Pops one back stack entry; a false result from popBackStack, meaning nothing was popped, is
 * ignored.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

internal class PopBackStackRouteThird(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
