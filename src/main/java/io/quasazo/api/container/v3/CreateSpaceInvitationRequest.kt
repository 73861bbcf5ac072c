/*
 * Serializable request body carrying the list of invitees for a space invitation.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class CreateSpaceInvitationRequest(val invitees: List<SpaceInvitee>)
