/*
 * Extensions that map Screen objects onto Navigation Compose routes, plus a top-level navigation
 * call that trims the back stack to the start destination.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.screen(
    screen: Screen,
    content: @Composable (NavBackStackEntry) -> Unit
) {
    // Registers the destination with the screen's route, arguments and deep links, and hands the
    // back stack entry to content.
    composable(screen.route, screen.arguments, screen.deepLinks) { content(it) }
}

fun NavHostController.navigate(
    screen: Screen,
    builder: NavOptionsBuilder.() -> Unit = {}
) {
    navigate(screen.route, builder)
}

fun NavHostController.navigateToTopLevel(
    route: String,
    restoreState: Boolean = true,
    saveState: Boolean = true
) {
    val startDestination = graph.findStartDestination()
    Log.d("Nav", "navigating to $route, $restoreState, $startDestination")
    Log.d("Nav", "currentBackStackEntry: ${currentBackStackEntry?.destination?.route}")
    Log.d("Nav", "previousBackStackEntry: ${previousBackStackEntry?.destination?.route}")
    navigate(route) {
        // Pops everything above the start destination so switching top-level screens never piles
        // them up; saveState keeps the popped screens' state.
        popUpTo(startDestination.id) {
            this.saveState = saveState
        }
        // When true, state saved earlier for this route is brought back instead of starting it
        // fresh.
        this.restoreState = restoreState
    }
}
