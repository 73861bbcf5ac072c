/*
 * Serializable body holding a list of Container values under the key content.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class ImportContainersResponse(
    val content: List<Container>
)
