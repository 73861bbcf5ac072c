/*
 * Holds an invitee's email and claimable permissions, and refuses construction when either one is
 * empty.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class SpaceInvitee(
    val email: String,
    val claimablePermissions: Set<SpacePermission>
) {
    /**
     * Both checks run before the throw, so one exception can report an empty email and an empty
     * permission set together.
     */
    init {
        Validator(this).apply {
            validate(SpaceInvitee::email).isNotEmpty()
            validateIterable(SpaceInvitee::claimablePermissions).isNotEmpty()
        }.also { if (it.constraintViolations.isNotEmpty()) throw ConstraintViolationException(it.constraintViolations) }
    }
}
