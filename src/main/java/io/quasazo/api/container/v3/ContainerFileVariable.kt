/*
 * Holds one serializable file variable with optional value and assignee, and checks in its init
 * block that id and name are non-empty. A failed check throws ConstraintViolationException, so
 * construction never completes with either field empty.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerFileVariable(
    override val id: String,
    override val name: String,
    override val type: FileSchemaVariableType,
    override val value: String?,
    override val assignee: ContainerFileVariableAssignee?
) : IContainerFileVariable {
    init {
        val validator = Validator(this).apply {
            validate(ContainerFileVariable::id).isNotEmpty()
            validate(ContainerFileVariable::name).isNotEmpty()
        }
        // Both rules run before this check, so one exception carries every violation found, for
        // example both an empty id and an empty name.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
