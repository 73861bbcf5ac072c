/*
 * JSON body for bulk-new, pairing one clientId and templateId with container entries.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class SpaceCreateContainerBulkRequest(
    val clientId: String,
    val templateId: String,
    val containers: List<SpaceCreateContainerInfo>
)
