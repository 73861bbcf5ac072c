/*
 * Serializable request body carrying a party's container permissions; being a Set, it cannot hold
 * duplicates.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateContainerPartyPermissionsRequest(
    val permissions: Set<ContainerPermission>,
)
