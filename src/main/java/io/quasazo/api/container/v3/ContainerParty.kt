/*
 * Serializable record of a party on a container, with both timestamps written through
 * KInstantSerializer; the init block rejects an empty id, so every constructed instance holds a
 * non-empty one.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty
import java.time.Instant

@Serializable
data class ContainerParty(
  override val id: String,
  @Serializable(with = KInstantSerializer::class)
  override val createdAt: Instant,
  @Serializable(with = KInstantSerializer::class)
  override val updatedAt: Instant,
  override val permissions: Set<ContainerPermission>,
  override val user: ContainerPartyUser,
  @Deprecated("obsolete", level = DeprecationLevel.WARNING)
  override val additionalInfo: SignatureExtension?
) : IContainerParty {
  init {
    Validator(this).apply {
      validate(ContainerParty::id).isNotEmpty()
    }.let {
      // Violations are collected first and thrown together; when the list is empty, construction
      // completes without error.
      if (it.constraintViolations.isNotEmpty())
        throw ConstraintViolationException(it.constraintViolations)
    }
  }
}
