package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.ContainerFileVariableAction
import io.quasazo.api.container.v3.FileSchemaVariableType
import kotlinx.serialization.Serializable

/** Container-scoped file variable. */
@Serializable
data class ContainerFileVariableDto(
    val id: String,
    val name: String,
    val type: FileSchemaVariableType,
    val value: String? = null,
    val assigneeEmail: String? = null,
    val allowedActions: Set<ContainerFileVariableAction>,
)
