/*
 * Serializable wrapper holding a list of CreateContainerInfo entries under containers.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class CreateContainerBulkRequest (
    val containers: List<CreateContainerInfo>
)
