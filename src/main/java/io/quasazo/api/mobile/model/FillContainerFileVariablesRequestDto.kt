/*
 * Serializable request body holding the list of values to fill into container file variables.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class FillContainerFileVariablesRequestDto(
    val variableValues: List<FillContainerFileVariableValue>,
)
