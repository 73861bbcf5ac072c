/*
 * Returns from the current destination with a single popBackStack call; its Boolean result goes
 * unused.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

internal class PopBackStackRouteDocument(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
