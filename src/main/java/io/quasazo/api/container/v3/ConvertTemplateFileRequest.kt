/*
 * Serializable request body with a target type string, set to "PDF" when not supplied.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class ConvertTemplateFileRequest(
    val type: String = "PDF",
)
