/*
 * Serializable request carrying a new workspace name, checked in its constructor so every
 * instance, decoded or built directly, has an allowed length.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.hasSize

@Serializable
data class UpdateWorkspaceNameRequest(val name: String) {

    init {
        Validator(this).apply {
            // Bounds are inclusive: 2 and 100 characters pass, while 1 or 101 fail and throw.
            validate(UpdateWorkspaceNameRequest::name).hasSize(2, 100)
        }.also {
            if (it.constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(it.constraintViolations)
            }
        }
    }

}
