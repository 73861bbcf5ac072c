/*
 * Serializable request body listing the invitees of a container, checked when the object is built.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.validate
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerInvitePartiesRequestDto(
    val invitees: List<ContainerInviteeDto>
) {
    init {
        // Valiktor's validate throws a ConstraintViolationException, so an instance with an empty
        // invitees list is never created.
        validate(this) {
            validate(ContainerInvitePartiesRequestDto::invitees).isNotEmpty()
        }
    }
}
