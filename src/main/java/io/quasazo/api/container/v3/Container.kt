/*
 * Immutable serializable snapshot of a container, overriding the IContainer properties with its
 * files, invitations, parties, signatures, owner, status and output type; both timestamps are
 * encoded through KInstantSerializer.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is absent; containerArchiveHash
 * alone accepts an explicit null.
 */
@Serializable
data class Container(
    override val id: String,
    override val name: String,
    override val size: Long,
    override val files: List<ContainerFile>,
    override val invitations: List<ContainerInvitation>,
    override val parties: List<ContainerParty>,
    override val signatures: List<ContainerSignature>,
    @Serializable(KInstantSerializer::class)
    override val createdAt: Instant,
    @Serializable(KInstantSerializer::class)
    override val updatedAt: Instant,
    override val ownerId: String,
    override val containerArchiveHash: String?,
    override val status: ContainerStatus,
    override val outputType: ContainerOutputType,
) : IContainer
