/*
 * Serializable request body whose init block rejects an empty emailAddress, so no instance with an
 * empty address can be constructed.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class StartEmailVerificationSessionRequestDto(
    val emailAddress: String
) {
    init {
        Validator(this).apply {
            validate(StartEmailVerificationSessionRequestDto::emailAddress).isNotEmpty()
            // All collected violations are thrown together in one ConstraintViolationException
            // rather than one per failed check.
            if (constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(constraintViolations)
            }
        }
    }
}
