/*
 * Pops the current destination off the back stack, ignoring popBackStack's Boolean result.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

internal class PopBackStackRoute(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
