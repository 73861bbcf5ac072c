/*
 * Holds the username and client id that start an auth session; construction fails with a
 * ConstraintViolationException when either value is empty.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class StartAuthSessionRequest(
        val username: String,
        val clientId: String
) {
    init {
        val validator = Validator(this)
        with(this) {
            validator.validate(StartAuthSessionRequest::username).isNotEmpty()
            validator.validate(StartAuthSessionRequest::clientId).isNotEmpty()
        }

        // Violations from both checks accumulate first, so an empty username and an empty clientId
        // together give one exception holding two violations.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
