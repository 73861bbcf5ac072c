package io.quasazo.agrelloid.android.ui.screens.main.home

import androidx.compose.runtime.Composable

/**
 * Content lambda that shows [HomeContent] for the given state and handlers.
 */
internal fun homeScreenContentLambda(
    state: HomeState,
    navigationHandler: HomeNavigationHandler,
    actionHandler: HomeScreenActionHandler,
): @Composable () -> Unit = {
    HomeContent(state, navigationHandler, actionHandler)
}
