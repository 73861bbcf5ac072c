/*
 * Pairs a variable with its file and exposes the variable's fields through IContainerFileVariable
 * by delegating to its properties. The variable is validated when the view is built, and the
 * container is reached through the file.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator

@Serializable
data class ContainerFileVariableView(
    val file: ContainerFileView,
    private val variable: ContainerFileVariable,
) : IContainerFileVariable {
    /**
     * Delegation reads the wrapped variable's property each time it is accessed.
     */
    override val id: String by variable::id
    override val name: String by variable::name
    override val type: FileSchemaVariableType by variable::type
    override val value: String? by variable::value
    override val assignee: ContainerFileVariableAssignee? by variable::assignee

    init {
        // Any constraint violation makes construction throw, so no view exists for an invalid
        // variable.
        Validator(variable).constraintViolations.let { violations ->
            if (violations.isNotEmpty()) {
                throw ConstraintViolationException(violations)
            }
        }
    }

    /**
     * Computed on first access and then reused.
     */
    val container: ContainerView by lazy { file.container }
}
