/*
 * Wraps container and workspace invitation DTOs in one sealed type, so an exhaustive when over
 * HomeInvitation has to handle both kinds.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

import io.quasazo.api.mobile.model.ContainerInvitationDto
import io.quasazo.api.mobile.model.WorkspaceInvitationDto

/**
 * Invitation model for unified invitation handling.
 */
sealed class HomeInvitation {
    data class ContainerInvitation(val invitation: ContainerInvitationDto) : HomeInvitation()
    data class WorkspaceInvitation(val invitation: WorkspaceInvitationDto) : HomeInvitation()
}
