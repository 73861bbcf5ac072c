/*
 * Serializable space member record whose timestamps are encoded with KInstantSerializer; the
 * constructor rejects empty ids and an empty permission set.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

/**
 * Space member.
 */
@Serializable
data class SpaceMember(
  val id: String,

  val identityId: String,

  @Serializable(with = KInstantSerializer::class)
  val createdAt: Instant,

  @Serializable(with = KInstantSerializer::class)
  val updatedAt: Instant,

  val permissions: Set<SpacePermission>
) {
  init {
    // Valiktor checks every constraint and throws ConstraintViolationException on any failure, so
    // no instance exists with blank ids or without permissions.
    validate(this) {
      validate(SpaceMember::id).isNotEmpty()
      validate(SpaceMember::identityId).isNotEmpty()
      validateIterable(SpaceMember::permissions).isNotEmpty()
    }
  }
}
