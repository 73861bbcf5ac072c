/*
 * Serializable pair of a claimable-permission set, where duplicates collapse, and a nullable
 * expiry in hours.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShareContainerRequest(
    val claimablePermissions: Set<ContainerPermission>,
    val expiresInHours: Int?,
)
