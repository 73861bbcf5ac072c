package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.ContainerPartyAction
import io.quasazo.api.serialization.KInstantSerializer
import kotlinx.serialization.Serializable
import java.time.Instant

/**
 * Transfer model for one party of a container. signedAt, isInvitation and inviter have defaults,
 * so input may omit them. Every other property is required, and decoding fails without it. Instant
 * has no built-in kotlinx serializer, hence KInstantSerializer.
 */
@Serializable
data class ContainerPartyDto(
    /**
     * ID of the party.
     */
    val id: String,

    /**
     * Personal initials.
     */
    val initials: String,

    /**
     * Name of the person.
     */
    val name: String,

    /**
     * E-mail address of the person.
     */
    val email: String,

    /**
     * Signing time.
     *
     * Available only if the person signed the bundle.
     */
    @Serializable(with = KInstantSerializer::class)
    val signedAt: Instant? = null,

    /**
     * Role of the party in the bundle.
     */
    val role: ContainerPartyRole,

    /**
     * Sets if the person is an editor for the bundle.
     */
    val isEditor: Boolean,

    /**
     * Sets if the party is still only an invitation.
     */
    val isInvitation: Boolean = false,

    /**
     * Who invited this party to the container.
     */
    val inviter: ContainerInviter? = null,

    /**
     * Actions the party is allowed to perform.
     */
    val allowedActions: Set<ContainerPartyAction>,

    /**
     * Sets if the party is the current user.
     */
    val isMe: Boolean
)
