/*
 * Carries the new name for a space and rejects an empty name while the object is being
 * constructed.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class RenameSpaceRequestDto(
    val name: String,
) {
    init {
        val validator = Validator(this)
        validator.validate(RenameSpaceRequestDto::name).isNotEmpty()
        // Any recorded violation aborts construction by throwing, so name "" fails here, while a
        // blank " " is still accepted.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
