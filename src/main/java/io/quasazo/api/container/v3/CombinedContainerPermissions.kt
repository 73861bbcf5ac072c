package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

/**
 * Response bearing combined container permissions
 */
@Serializable
data class CombinedContainerPermissions(
    val permissions: Set<ContainerPermission>,
)
