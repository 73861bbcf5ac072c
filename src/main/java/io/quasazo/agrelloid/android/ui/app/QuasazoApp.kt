/*
 * Chooses between the boarding flow and the main screen, and shows in-app update prompts in a
 * snackbar. QuasazoApp keeps a local state seeded from applicationState. BoardingScreen's
 * completion callback sets that state to REGISTERED, and the next recomposition shows MainScreen.
 * AppUpdates asks the view model to check for updates once and then watches its updateState flow.
 * When the status is DOWNLOADED it shows a snackbar: its action requests the update, and
 * dismissing it clears the status.
 */
package io.quasazo.agrelloid.android.ui.app

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingScreen
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingViewModel
import io.quasazo.agrelloid.android.ui.screens.main.MainScreen
import io.quasazo.agrelloid.android.utils.IntentUtils
import io.quasazo.agrelloid.android.utils.LocalActivity

/**
 * The remember is keyed only on context and controller, so a different applicationState passed
 * later does not replace the instance already remembered.
 */
@Composable
fun rememberQuasazoAppState(
    context: Context = LocalContext.current,
    controller: NavHostController = rememberNavController(),
    applicationState: ApplicationState
): QuasazoAppState = remember(context, controller) {
    QuasazoAppState(context, controller, applicationState)
}

@Composable
fun QuasazoApp(
    applicationState: ApplicationState,
    intent: Intent?,
    applicationViewModel: ApplicationViewModel,
) {
    val scaffoldState = rememberScaffoldState()
    AppUpdates(scaffoldState, applicationViewModel)

    // Seeded once from applicationState; later changes to that argument are ignored, and only
    // onBoardingComplete moves it to REGISTERED.
    var currentState by remember { mutableStateOf(applicationState) }

    // Keyed on intent, so the intent is logged once for each new intent, not on every
    // recomposition.
    LaunchedEffect(intent) {
        Log.d("QuasazoApp", "intent: ${with(IntentUtils) { intent.print() }}")
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState
    ) { _ ->
        //TODO it's replacement for navigation
        if (currentState == ApplicationState.REGISTERED) {
            MainScreen(
                intent,
                applicationViewModel
            )
        } else {
            // Requested only in the non-registered branch, so the boarding view model is looked up
            // only while boarding is on screen.
            val boardingViewModel = hiltViewModel<BoardingViewModel>()
            BoardingScreen(
                intent,
                boardingViewModel,
                onBoardingComplete = {
                    //TODO can we handle state in view model?
                    currentState = ApplicationState.REGISTERED
                }
            )
        }
    }
}

@Composable
private fun AppUpdates(
    scaffoldState: ScaffoldState,
    vm: ApplicationViewModel
) {
    val activity = LocalActivity.current
    // The Unit key runs this once on first composition, and the check is skipped when no activity
    // is available.
    LaunchedEffect(key1 = Unit) {
        if (activity != null) vm.checkForUpdates(activity)
    }
    val updateFlow by vm.updateState.collectAsState()
    // Resolved during composition because stringResource cannot be called inside the effect's
    // coroutine.
    val message = stringResource(R.string.update_is_ready_to_install)
    // A status change restarts this effect, which cancels any snackbar still suspended in
    // showSnackbar.
    LaunchedEffect(key1 = updateFlow) {
        if (updateFlow == UpdateStatus.DOWNLOADED) {
            val result = scaffoldState.snackbarHostState.showSnackbar(
                message = message,
                actionLabel = "INSTALL",
                duration = SnackbarDuration.Indefinite
            )
            // With an indefinite duration, the snackbar ends only through dismissal or the INSTALL
            // action.
            if (result == SnackbarResult.Dismissed) {
                vm.clearUpdateStatus()
            } else if (result == SnackbarResult.ActionPerformed) {
                if (activity != null) vm.requestUpdate(activity)
            }
        }
    }
}
