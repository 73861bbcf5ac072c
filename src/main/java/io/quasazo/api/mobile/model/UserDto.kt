/*
 * Serializable user record with its profile and trial flag, which checks its own fields as soon as
 * it is constructed.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotBlank
import org.valiktor.functions.isNotNull
import org.valiktor.validate

@Serializable
data class UserDto(
    val id: String,
    val username: String,
    val profile: UserProfile,
    val trialUsed: Boolean,
) {

    init {
        // Valiktor throws on any broken rule, so a blank id or username stops the object from
        // being created.
        validate(this) {
            validate(UserDto::id).isNotBlank()
            validate(UserDto::username).isNotBlank()
            validate(UserDto::profile).isNotNull()
        }
    }
}
