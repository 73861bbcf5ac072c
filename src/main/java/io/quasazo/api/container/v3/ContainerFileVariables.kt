/*
 * Validates the variables list as soon as it is built, applying a unique constraint on id and
 * another on name, and throws one ConstraintViolationException holding every violation collected.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.util.Valiktor
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator

@Serializable
data class ContainerFileVariables(
        val variables: List<ContainerFileVariable>
) {
    init {
        val validator = Validator(this).apply {
            with(Valiktor) {
                validateIterable(ContainerFileVariables::variables)
                        .unique(ContainerFileVariable::id)

                validateIterable(ContainerFileVariables::variables)
                        .unique(ContainerFileVariable::name)
            }
        }
        // Both checks run before this test, so one exception can report id and name problems
        // together.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
