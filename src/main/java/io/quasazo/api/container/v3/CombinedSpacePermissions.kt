package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

/**
 * Response bearing combined space permissions
 */
@Serializable
data class CombinedSpacePermissions(
    val permissions: Set<SpacePermission>,
)
