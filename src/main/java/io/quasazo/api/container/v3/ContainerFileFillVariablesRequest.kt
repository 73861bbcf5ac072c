/*
 * Serializable request body listing several variable values to fill in one call.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class ContainerFileFillVariablesRequest(
    val variableValues: List<ContainerFileFillVariablesValue>
)
