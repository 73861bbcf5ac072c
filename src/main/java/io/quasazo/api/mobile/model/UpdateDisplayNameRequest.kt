/*
 * Request body carrying a new display name; construction throws a Valiktor constraint violation
 * when the name is empty or whitespace-only.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotBlank
import org.valiktor.validate

@Serializable
data class UpdateDisplayNameRequest(
    val name: String,
) {
    init {
        validate(this) {
            validate(UpdateDisplayNameRequest::name).isNotBlank()
        }
    }
}
