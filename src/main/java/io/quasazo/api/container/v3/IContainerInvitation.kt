/*
 * An emailed invitation to a container, recording who sent it, which permissions the invitee can
 * claim, when it expires and whether it was sent.
 */
package io.quasazo.api.container.v3

import java.time.Instant

interface IContainerInvitation {
    val id: String
    val inviterIdentityId: String
    val containerId: String
    val containerName: String
    val email: String
    val claimablePermissions: Set<ContainerPermission>
    val expiresAt: Instant
    val createdAt: Instant
    val sentOut: Boolean

    @Deprecated("obsolete")
    val additionalInfo: SignatureExtension?
}
