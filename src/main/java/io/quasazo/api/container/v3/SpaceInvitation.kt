/*
 * Holds one space invitation as a serializable value and validates it in its constructor, so
 * constructing or decoding one with an empty id, space id, space name, email, inviter identity id
 * or permission set throws ConstraintViolationException. Both timestamps go through
 * KInstantSerializer.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class SpaceInvitation(
    val id: String,
    val spaceId: String,
    val spaceName: String,
    val email: String,
    @Serializable(with = KInstantSerializer::class)
    val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class)
    val expiresAt: Instant,
    val inviterIdentityId: String,
    val claimablePermissions: Set<SpacePermission>,
) {
    init {
        // Every rule is checked before anything is thrown, so one exception reports all empty
        // fields together.
        val validator = Validator(this).apply {
            validate(SpaceInvitation::id).isNotEmpty()
            validate(SpaceInvitation::spaceId).isNotEmpty()
            validate(SpaceInvitation::spaceName).isNotEmpty()
            validate(SpaceInvitation::email).isNotEmpty()
            validate(SpaceInvitation::inviterIdentityId).isNotEmpty()

            // claimablePermissions is a Set, so it is checked with validateIterable; an empty set
            // is rejected.
            validateIterable(SpaceInvitation::claimablePermissions).isNotEmpty()
        }
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
