/*
 * Describes one container as a serializable list entry: its identity, output type, status,
 * timestamps and allowed actions, with every Instant encoded through KInstantSerializer.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.ContainerAction
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * Only signedAt has a default, so input may omit it and decode it as null, while every other
 * field, allowedActions included, must be present.
 */
@Serializable
data class ContainerListItemDto(
  val id: String,
  val name: String,
  val outputType: ContainerOutputType,
  @Serializable(with = KInstantSerializer::class) val createdAt: Instant,
  @Serializable(with = KInstantSerializer::class) val updatedAt: Instant,
  val status: ContainerStatus,
  @Serializable(with = KInstantSerializer::class) val signedAt: Instant? = null,
  val allowedActions: Set<ContainerAction>,
)
