/*
 * Holds a context, a navigation controller, the application state and a dark-mode flag that
 * defaults to false.
 */
package io.quasazo.agrelloid.android.ui.app

import android.content.Context

import androidx.navigation.NavHostController

import io.quasazo.agrelloid.android.core.ApplicationState

data class QuasazoAppState(
    val context: Context,
    val navController: NavHostController,
    val applicationState: ApplicationState,
    val darkMode: Boolean = false
)
