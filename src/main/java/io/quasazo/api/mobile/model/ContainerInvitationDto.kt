/*
 * Serializable record of an invitation to a container, carrying the invitee email, role, inviter,
 * creation and expiry times, and the permitted actions.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization has no built-in serializer for java.time.Instant, so both timestamps go
 * through KInstantSerializer.
 */
@Serializable
data class ContainerInvitationDto(
    val id: String,
    val email: String,
    val role: ContainerPartyRole,
    @Serializable(with = KInstantSerializer::class) val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class) val expiresAt: Instant,
    val containerId: String,
    val containerName: String,
    val inviter: ContainerInviter,
    val allowedActions: Set<ContainerInvitationAction>,
)
