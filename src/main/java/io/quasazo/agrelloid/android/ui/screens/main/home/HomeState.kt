package io.quasazo.agrelloid.android.ui.screens.main.home

import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.WorkspaceListItemDto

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
