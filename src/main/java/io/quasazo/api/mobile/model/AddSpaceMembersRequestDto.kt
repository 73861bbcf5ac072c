/*
 * Serializable payload that names a user and a role for a space; building it, deserialization
 * included, fails when userId is empty.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class AddSpaceMembersRequestDto(
    val userId: String,
    val role: SpaceMemberRole,
) {
    init {
        validate(this) {
            validate(AddSpaceMembersRequestDto::userId).isNotEmpty()
        }
    }
}
