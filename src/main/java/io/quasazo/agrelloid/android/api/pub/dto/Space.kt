/*
 * Serializable record of a space; both dates go through KDateSerializer, and permissions fall back
 * to an empty set when absent.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Space(
    val id: String,
    val name: String,
    @Serializable(KDateSerializer::class)
    val createdAt: Date,
    @Serializable(KDateSerializer::class)
    val updatedAt: Date,
    val permissions: Set<SpacePermission> = emptySet(),
)
