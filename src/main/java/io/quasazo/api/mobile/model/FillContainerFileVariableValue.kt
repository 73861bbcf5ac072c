/*
 * Serializable id and optional value pair, where value decodes to null when omitted.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class FillContainerFileVariableValue(
    val id: String,
    val value: String? = null
)
