/*
 * Serializable request body that carries a single client id.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class CreateTemplateRequest(val clientId: String) {
    /**
     * Checked on every construction: an empty clientId makes valiktor throw rather than yield an
     * object.
     */
    init {
        validate(this) {
            validate(CreateTemplateRequest::clientId).isNotEmpty()
        }
    }
}
