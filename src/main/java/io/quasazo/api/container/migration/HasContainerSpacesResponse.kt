/*
 * Serializable response body that holds a single hasSpaces flag.
 */
package io.quasazo.api.container.migration

import kotlinx.serialization.Serializable

@Serializable
data class HasContainerSpacesResponse(
    val hasSpaces: Boolean
)
