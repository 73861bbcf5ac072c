package io.quasazo.agrelloid.android.ui.screens.main.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Action handler using remember to persist across recompositions.
 */
@Composable
internal fun rememberActionHandler(
    homeViewModel: HomeScreenViewModel,
): HomeScreenActionHandler = remember(homeViewModel) {
    // Keyed on homeViewModel: the same handler survives recomposition, and a new view model builds
    // a new handler.
    HomeScreenActionHandler(
        onRefresh = { homeViewModel.refreshAll(it) },
        onCreateWorkspace = { homeViewModel.createWorkspace(it) },
        onClearState = { homeViewModel.clearUiState() },
    )
}

/**
 * Actions the Home Screen sends to its view model.
 */
data class HomeScreenActionHandler(
    val onRefresh: (force: Boolean) -> Unit = {},
    val onCreateWorkspace: (name: String) -> Unit = {},
    val onClearState: () -> Unit = {},
)
