/*
 * Holds a kotlinx-serializable reminder record for a container and identity, with its Instant
 * properties encoded through KInstantSerializer.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding under default settings needs every field present;
 * only note and completedAt accept null.
 */
@Serializable
data class ContainerReminder(
  val id: String,
  val containerId: String,
  val identityId: String,
  val note: String?,
  @Serializable(with = KInstantSerializer::class)
  val date: Instant,
  @Serializable(with = KInstantSerializer::class)
  val completedAt: Instant?,
  @Serializable(with = KInstantSerializer::class)
  val createdAt: Instant
)
