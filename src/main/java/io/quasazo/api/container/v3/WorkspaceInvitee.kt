/*
 * Email-and-role invitee whose init block rejects a zero-length email, including when
 * deserialized.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class WorkspaceInvitee(
    val email: String,
    val role: WorkspaceMemberRole
) {
    init {
        validate(this) {
            // Only an empty string fails here, and Valiktor throws ConstraintViolationException; a
            // whitespace-only email passes.
            validate(WorkspaceInvitee::email).isNotEmpty()
        }
    }
}
