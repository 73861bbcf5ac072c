/*
 * Carries one container's identity, output type, timestamps, signer and viewer parties, files,
 * permitted actions and status as a serializable data class, with both Instant fields encoded
 * through KInstantSerializer.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.ContainerAction
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.serialization.KInstantSerializer
import kotlinx.serialization.Serializable
import java.time.Instant

/**
 * Duplicate allowedActions collapse because the field is a Set, while signers, viewers and files
 * are Lists, which keep their order and any duplicates.
 */
@Serializable
data class ContainerDto(
    val id: String,
    val name: String,
    val outputType: ContainerOutputType,
    @Serializable(with = KInstantSerializer::class)
    val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class)
    val updatedAt: Instant,
    val signers: List<ContainerPartyDto>,
    val viewers: List<ContainerPartyDto>,
    val files: List<ContainerFileDto>,
    val allowedActions: Set<ContainerAction>,
    val status: ContainerStatus
)
