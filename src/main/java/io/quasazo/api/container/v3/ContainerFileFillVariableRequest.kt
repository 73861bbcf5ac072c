/*
 * Serializable request body holding one nullable value for a single variable.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class ContainerFileFillVariableRequest(
    val value: String?
)
