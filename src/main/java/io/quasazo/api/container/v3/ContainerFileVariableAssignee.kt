/*
 * Wraps an assignee's email and throws ConstraintViolationException while being constructed if
 * that email is an empty string.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerFileVariableAssignee(
    val email: String
) {
    init {
        val validator = Validator(this).apply {
            validate(ContainerFileVariableAssignee::email).isNotEmpty()
        }
        // Only emptiness is checked, so a whitespace-only or malformed email still passes.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
