/*
 * Serializable request body carrying a list of invitees; unlike template requests, nothing here
 * validates it.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class CreateWorkspaceInvitationRequest(val invitees: List<WorkspaceInvitee>)
