/*
 * Serializable data holder for one space in a list, whose two timestamps are encoded through a
 * custom Instant serializer.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * Because allowedActions is a Set, each action appears at most once per item.
 */
@Serializable
data class SpaceListItemDto(
    val id: String,
    val name: String,
    @Serializable(with = KInstantSerializer::class)
    val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class)
    val updatedAt: Instant,
    val allowedActions: Set<SpaceListItemAction>,
)
