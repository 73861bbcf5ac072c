/*
 * Pairs a container view with one of its files and forwards every IContainerFile member to that
 * file. At construction it checks that the container's files list is not empty and contains an
 * entry with the file's id, and throws on any violation.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.util.Valiktor
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerFileView(
        val container: ContainerView,
        private val file: ContainerFile
) : IContainerFile by file {
    init {
        // The file must be one of the container's files
        val validator = Validator(container).apply {
            with(Valiktor) {
                validateIterable(ContainerView::files)
                        .isNotEmpty()

                validateIterable(ContainerView::files)
                        .containsProperty(ContainerFile::id, file.id)
            }
        }
        // All violations from both checks are gathered first and thrown together.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }

    /**
     * Passes this view rather than the bare file, so the variable view keeps its container
     * context.
     */
    fun variableView(variable: ContainerFileVariable) =
            ContainerFileVariableView(this, variable)
}
