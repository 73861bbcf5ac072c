/*
 * Serializable value carrying one nullable url string and no other fields.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class VisualSignature(
    val url: String?
)
