/*
 * Serializable space member with an identity, a permission set and creation and update timestamps;
 * both dates are encoded and decoded through KDateSerializer.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class SpaceMember(
    val id: String,
    val identity: IdentityInfo,
    val permissions: Set<SpacePermission> = emptySet(),
    @Serializable(with = KDateSerializer::class)
    val updatedAt: Date,
    @Serializable(with = KDateSerializer::class)
    val createdAt: Date,
)
