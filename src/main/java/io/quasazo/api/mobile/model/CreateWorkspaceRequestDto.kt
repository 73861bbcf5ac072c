/*
 * Serializable workspace-creation request whose init block makes construction, including decoding,
 * throw when the name is empty.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class CreateWorkspaceRequestDto(
    val name: String
) {
    init {
        validate(this) {
            validate(CreateWorkspaceRequestDto::name).isNotEmpty()
        }
    }
}
