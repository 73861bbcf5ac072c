/*
 * A container participant: the user, the permissions they hold, and timestamps for creation and
 * update.
 */
package io.quasazo.api.container.v3

import java.time.Instant

interface IContainerParty {
    val id: String
    val user: ContainerPartyUser
    val permissions: Set<ContainerPermission>
    val createdAt: Instant
    val updatedAt: Instant

    @Deprecated("obsolete")
    val additionalInfo: SignatureExtension?
}
