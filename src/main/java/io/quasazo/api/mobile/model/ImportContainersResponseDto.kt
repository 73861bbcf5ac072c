/*
 * Serializable wrapper holding a list of ContainerListItemDto entries in its containers property.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
public data class ImportContainersResponseDto(
    val containers: List<ContainerListItemDto>,
)
