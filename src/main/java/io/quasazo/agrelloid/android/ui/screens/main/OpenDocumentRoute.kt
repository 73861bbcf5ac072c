/*
 * Navigates to a document screen, building the route from the given string via
 * Screen.Document.view.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController

internal class OpenDocumentRoute(private val nav: NavHostController) : (String) -> Unit {
    override fun invoke(it: String) {
        nav.navigate(Screen.Document.view(it))
    }
}
