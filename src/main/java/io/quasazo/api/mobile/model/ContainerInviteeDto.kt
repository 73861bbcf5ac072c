/*
 * Serializable pairing of a ContainerPartyRole with the email address of one invitee.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.validate
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerInviteeDto(
    val role: ContainerPartyRole,
    val email: String
) {
    /**
     * Construction throws when email is empty, but a string of only spaces still passes
     * isNotEmpty.
     */
    init {
        validate(this) {
            validate(ContainerInviteeDto::email).isNotEmpty()
        }
    }
}
