/*
 * Wraps the token sent for Firebase verification and rejects an empty token as soon as the object
 * is built.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class VerifyFirebaseTokenRequest(
    val token: String
) {
    /**
     * All violations are collected first and thrown together, so a request decoded with an empty
     * token fails here instead of reaching verification.
     */
    init {
        Validator(this).apply {
            validate(VerifyFirebaseTokenRequest::token).isNotEmpty()
            if (constraintViolations.isNotEmpty()) throw ConstraintViolationException(constraintViolations)
        }
    }
}
