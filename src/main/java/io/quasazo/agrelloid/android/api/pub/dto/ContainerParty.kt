/*
 * Serializable record of a user's membership in a container, with the permissions granted and
 * timestamps decoded through KDateSerializer.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class ContainerParty(
  val id: String,
  val user: User,
  val permissions: Set<ContainerPermission>,
  @Serializable(with = KDateSerializer::class) val createdAt: Date,
  @Serializable(with = KDateSerializer::class) val updatedAt: Date,
  val additionalInfo: SignatureExtension? = null)
