/*
 * Serializable request carrying a single file id. Constructing it runs the init block, which
 * throws ConstraintViolationException when the id is empty.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Deprecated("Use ContainerFileAPI.uploadFile instead")
@Serializable
data class AddContainerFileRequest(
    val fileId: String
) {

    init {
        Validator(this).apply {
            validate(AddContainerFileRequest::fileId).isNotEmpty()
        }.also {
            // Both checks run before this point, so all violations are collected first and then
            // thrown together in one exception.
            if (it.constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(it.constraintViolations)
            }
        }
    }
}
