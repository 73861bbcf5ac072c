/*
 * A read-only view of a container, holding its metadata and its lists of files, parties,
 * invitations and signatures. Being sealed, its implementations must sit in this module and
 * package.
 */
package io.quasazo.api.container.v3

import java.time.Instant

sealed interface IContainer {
    val id: String
    val name: String
    val ownerId: String
    val outputType: ContainerOutputType
    val status: ContainerStatus
    val size: Long
    val containerArchiveHash: String?
    val createdAt: Instant
    val updatedAt: Instant
    val files: List<ContainerFile>
    val parties: List<ContainerParty>
    val invitations: List<ContainerInvitation>
    val signatures: List<ContainerSignature>
}
