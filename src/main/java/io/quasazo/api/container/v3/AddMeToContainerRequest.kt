/*
 * Serializable request body holding an optional, nullable set of container permissions.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class AddMeToContainerRequest(
    val permissions: Set<ContainerPermission>?
)
