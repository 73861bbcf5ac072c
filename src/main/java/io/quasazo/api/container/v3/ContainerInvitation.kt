/*
 * Holds an invitation to a container and makes construction fail with a
 * ConstraintViolationException when any required text field or the permission set is empty. Both
 * timestamps go through KInstantSerializer.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerInvitation(
    override val id: String,
    override val containerId: String,
    override val containerName: String,
    @Serializable(with = KInstantSerializer::class)
    override val createdAt: Instant,
    override val email: String,
    @Serializable(with = KInstantSerializer::class)
    override val expiresAt: Instant,
    override val inviterIdentityId: String,
    override val claimablePermissions: Set<ContainerPermission>,
    @Deprecated("obsolete")
    override val additionalInfo: SignatureExtension?,
    override val sentOut: Boolean,
) : IContainerInvitation {
    /**
     * The checks run on every construction, copy() included, so no instance with an empty required
     * field can exist.
     */
    init {
        Validator(this).apply {
            validate(ContainerInvitation::id).isNotEmpty()
            validate(ContainerInvitation::containerId).isNotEmpty()
            validate(ContainerInvitation::containerName).isNotEmpty()
            validate(ContainerInvitation::email).isNotEmpty()
            validate(ContainerInvitation::inviterIdentityId).isNotEmpty()
            validateIterable(ContainerInvitation::claimablePermissions).isNotEmpty()
            // All checks run before this test, so one exception reports every failure, e.g. an
            // empty id plus an empty email gives two violations.
            if (constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(constraintViolations)
            }
        }
    }
}
