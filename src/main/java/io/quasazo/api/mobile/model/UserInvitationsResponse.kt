/*
 * Serializable reply pairing a page of workspace invitations with a page of container invitations.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.model.Page
import kotlinx.serialization.Serializable

@Serializable
data class UserInvitationsResponse(
    val workspaces: Page<WorkspaceInvitationDto>,
    val containers: Page<ContainerInvitationDto>,
)
