/*
 * Serializable record of a container share token: the token string, claimable permission set,
 * expiry and creation dates, container id and url.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Both Date fields are annotated with KDateSerializer, since kotlinx.serialization has no built-in
 * serializer for java.util.Date.
 */
@Serializable
public data class ContainerShareToken(
    val token: String,
    val claimablePermissions: Set<ContainerPermission>,
    @Serializable(KDateSerializer::class)
    val expiresAt: Date,
    val containerId: String,
    @Serializable(KDateSerializer::class)
    val createdAt: Date,
    val url: String,
)
