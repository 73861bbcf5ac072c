/*
 * Serializable request body identifying a template by its id.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class AddTemplateAsContainerFileRequest(
    val templateId: String
) {

    init {
        // Valiktor throws on an empty templateId, so no invalid instance is ever constructed.
        validate(this) {
            validate(AddTemplateAsContainerFileRequest::templateId).isNotEmpty()
        }
    }
}
