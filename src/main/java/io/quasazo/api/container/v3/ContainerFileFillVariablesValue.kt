/*
 * Serializable pairing of a variable id with its nullable value, listed by bulk fill requests.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class ContainerFileFillVariablesValue(
    val id: String,
    val value: String?
)
