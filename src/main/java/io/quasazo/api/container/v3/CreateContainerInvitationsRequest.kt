/*
 * Serializable request listing container invitees; sendOut defaults to false when the field is
 * omitted.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
public data class CreateContainerInvitationsRequest(
    public val invitees: List<ContainerInvitee>,
    public val sendOut: Boolean = false,
)
