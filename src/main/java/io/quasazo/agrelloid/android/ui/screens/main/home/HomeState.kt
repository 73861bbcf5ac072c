/*
 * Builds the Home Screen's UI snapshot: rememberHomeState bundles documents, suggestions,
 * invitations, workspaces, user and loading flag into a HomeState, and builds a new one whenever
 * any input changes. The dialog flags come from rememberHomeDialogState, which stores them through
 * a map-based Saver so they survive configuration changes and process recreation, while the rest
 * of the data is only remembered.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.WorkspaceListItemDto
import kotlinx.coroutines.CoroutineScope

/**
 * State holder for Home Screen UI.
 */
internal class HomeState(
    val documents: List<ContainerListItemDto>,
    val suggestions: List<Suggestion>,
    val invitations: List<HomeInvitation>,
    val workspaces: List<WorkspaceListItemDto>,
    val user: UserDto,
    val loading: Boolean,
    val dialogState: HomeDialogState,
)

/**
 * Saves both flags under fixed string keys, and restore casts them back to Boolean, so the keys in
 * save and restore must stay identical.
 */
private val DialogStateSaver: Saver<HomeDialogState, Any> = mapSaver(
    save = {
        mapOf(
            "showCreateWorkspace" to it.showCreateWorkspace,
            "showStartTrialWarning" to it.showStartTrialWarning,
        )
    },
    restore = {
        HomeDialogState(
            showCreateWorkspace = it["showCreateWorkspace"] as Boolean,
            showStartTrialWarning = it["showStartTrialWarning"] as Boolean,
        )
    },
)

/**
 * Remember keys are compared with equals, so a new list holding equal items keeps the existing
 * HomeState instead of building another.
 */
@Composable
internal fun rememberHomeState(
    scope: CoroutineScope = rememberCoroutineScope(),
    documents: List<ContainerListItemDto>,
    suggestions: List<Suggestion>,
    invitations: List<HomeInvitation>,
    workspaces: List<WorkspaceListItemDto>,
    user: UserDto,
    loading: Boolean,
    dialogState: HomeDialogState = rememberHomeDialogState(),
): HomeState = remember(
    scope,
    documents,
    suggestions,
    invitations,
    workspaces,
    user,
    loading,
    dialogState,
) {
    HomeState(
        documents = documents,
        suggestions = suggestions,
        invitations = invitations,
        workspaces = workspaces,
        user = user,
        loading = loading,
        dialogState = dialogState,
    )
}

@Composable
internal fun rememberHomeDialogState(): HomeDialogState {
    // The initial lambda runs only when nothing was saved; otherwise the Saver rebuilds the dialog
    // flags from the stored map.
    return rememberSaveable(saver = DialogStateSaver) { HomeDialogState() }
}
