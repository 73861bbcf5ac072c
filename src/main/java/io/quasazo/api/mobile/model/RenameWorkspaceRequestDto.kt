/*
 * Holds a requested new workspace name and refuses construction when that name is empty.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class RenameWorkspaceRequestDto(
    val name: String
) {
    /**
     * Runs on every construction, deserialization included; a whitespace-only name such as " "
     * still passes, since only emptiness is checked.
     */
    init {
        Validator(this).apply {
            validate(RenameWorkspaceRequestDto::name).isNotEmpty()
        }.also {
            if (it.constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(it.constraintViolations)
            }
        }
    }
}
