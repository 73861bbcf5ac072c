/*
 * Holds a serializable email confirmation code and rejects an empty code when the object is
 * constructed.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class ConfirmEmailCodeAuthenticationRequest(
    val code: String
) {
    init {
        // Valiktor throws ConstraintViolationException when validation fails, so no instance
        // exists with an empty code.
        validate(this) {
            validate(ConfirmEmailCodeAuthenticationRequest::code).isNotEmpty()
        }
    }
}
