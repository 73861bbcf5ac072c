/*
 * Hosts the main screen: a Scaffold whose bottom bar and NavHost share one nav controller and one
 * MainScreenState, with the dashboard as start destination. It also sets up exit confirmation,
 * passes each new intent to the controller as a deep link, and on Android 13 and later asks for
 * the notification permission.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import io.quasazo.agrelloid.android.ui.app.ApplicationViewModel
import io.quasazo.agrelloid.android.ui.components.ExitConfirmation
import io.quasazo.agrelloid.android.ui.utils.requestPermission

/**
 * A new state object is made only when invitationCount changes; otherwise the same instance
 * survives recomposition.
 */
@Composable
fun rememberMainScreenState(invitationCount: Int = 0) = remember(invitationCount) {
    MainScreenState(invitationCount = invitationCount)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MainScreen(
    intent: Intent?,
    applicationViewModel: ApplicationViewModel
) {
    // The bottom bar and the NavHost use this one controller, so tab taps and the graph work on
    // the same back stack.
    val controller = rememberNavController()

    ExitConfirmation()

    // Keyed on intent, so only a new intent reruns deep-link handling; recomposition alone does
    // not. Until NavHost has set the graph there is none to match, and setting it handles the
    // activity's intent itself.
    LaunchedEffect(intent) {
        if (controller.currentBackStackEntry != null) controller.handleDeepLink(intent)
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
    // request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val notificationPermissionState = requestPermission(Manifest.permission.POST_NOTIFICATIONS)
        Log.d(Manifest.permission.POST_NOTIFICATIONS, "granted: ${notificationPermissionState.status}")
    }

    // Made with the default count of 0. The nav graph gets this same instance and the bottom bar
    // reads its count, so a change made in the graph recomposes the bar.
    val mainScreenState = rememberMainScreenState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { MainBottomNavigationBar(controller, mainScreenState.invitationCount) },
        content = { innerPadding ->
            NavHost(
                controller,
                startDestination = Screen.TopLevel.Dashboard.route,
                Modifier.padding(innerPadding)
            ) {
                mainNavGraph(controller, applicationViewModel, mainScreenState)
            }
        }
    )
}
