/*
 * Serializable request body naming the space a container is moved into.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class MoveContainerToSpaceRequest(
    val spaceId: String
)
