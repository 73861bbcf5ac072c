/*
 * Carries the new name for a container and refuses an empty name as soon as the object is built.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class RenameContainerRequestDto(
    val name: String,
) {
    init {
        val validator = Validator(this)
        validator.validate(RenameContainerRequestDto::name).isNotEmpty()
        // Throwing here aborts construction, so no instance holds an empty name; "" yields one
        // violation, while " " passes this check.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
