/*
 * Immutable, serializable snapshot of one container file, with its variables and the actions
 * permitted on it.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.ContainerFileAction
import io.quasazo.api.container.v3.FileType
import kotlinx.serialization.Serializable

/**
 * Compiling this requires serializers for FileType, ContainerFileAction and
 * ContainerFileVariableDto.
 */
@Serializable
data class ContainerFileDto(
    val id: String,
    val name: String,
    val size: Long,
    val type: FileType,
    val variables: List<ContainerFileVariableDto>,
    val allowedActions: Set<ContainerFileAction>,
)
