/*
 * Serializable signing request whose constructor rejects an empty clientId or displayName, so no
 * instance, including a deserialized one, holds either as an empty string.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class SharedContainerBasicSigningRequest(
    val clientId: String,
    val visualSignature: String?,
    val displayName: String
) {
    init {
        Validator(this).apply {
            validate(SharedContainerBasicSigningRequest::clientId).isNotEmpty()
            validate(SharedContainerBasicSigningRequest::displayName).isNotEmpty()
            // Both checks are collected before this test, so one exception lists every violation;
            // whitespace-only values pass, and visualSignature is never checked.
            if (constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(constraintViolations)
            }
        }
    }
}
