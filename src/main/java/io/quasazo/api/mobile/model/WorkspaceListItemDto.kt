/*
 * Serializable workspace list entry with id, name, timestamps and its allowed actions.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.serialization.KInstantSerializer
import kotlinx.serialization.Serializable
import java.time.Instant

/**
 * kotlinx.serialization has no built-in Instant serializer, so both timestamps use
 * KInstantSerializer.
 */
@Serializable
data class WorkspaceListItemDto(
    val id: String,
    val name: String,
    @Serializable(with = KInstantSerializer::class)
    val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class)
    val updatedAt: Instant,
    val allowedActions: Set<WorkspaceListItemAction>,
)
