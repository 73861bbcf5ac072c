/*
 * Builds sample DTOs filled with made-up text, current timestamps and random enum values. The
 * prefix argument is appended to ids, names and emails so that siblings differ, and the list
 * builders pass each index as that prefix. Every allowedActions set is empty. Because enums, sizes
 * and flags come from random calls, two calls with the same prefix can return different objects.
 */
package io.quasazo.agrelloid.android.ui.utils

import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.container.v3.FileType
import io.quasazo.api.mobile.model.ContainerDto
import io.quasazo.api.mobile.model.ContainerFileDto
import io.quasazo.api.mobile.model.ContainerInvitationDto
import io.quasazo.api.mobile.model.ContainerInviter
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.ContainerPartyDto
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.api.mobile.model.SpaceListItemDto
import io.quasazo.api.mobile.model.WorkspaceDto
import io.quasazo.api.mobile.model.WorkspaceListItemDto
import io.quasazo.api.mobile.model.WorkspaceSubscriptionStatus
import java.time.Instant
import java.util.UUID
import kotlin.random.Random

object PreviewUtils {
    /**
     * Builds two signers, one viewer and three files, with prefixes 1, 2, 3 taken from each range.
     * The viewer and the first signer therefore both get the id "party1".
     */
    fun generateContainer(prefix: String = ""): ContainerDto {
        return ContainerDto(
            id = UUID.randomUUID().toString(),
            name = "Container$prefix",
            outputType = ContainerOutputType.values().random(),
            createdAt = java.time.Instant.now(),
            updatedAt = java.time.Instant.now(),
            signers = (1..2).map { generateContainerParty(it.toString()) },
            viewers = (1..1).map { generateContainerParty(it.toString()) },
            files = (1..3).map { generateContainerFile(it.toString()) },
            allowedActions = emptySet(),
            status = ContainerStatus.values().random()
        )
    }

    fun generateContainerListItemDto(prefix: String = ""): ContainerListItemDto {
        // Chosen first so that signedAt is set only for SIGNED and null for any other status.
        val status = ContainerStatus.values().random()
        return ContainerListItemDto(
            id = UUID.randomUUID().toString(),
            name = "Container$prefix",
            createdAt = java.time.Instant.now(),
            updatedAt = java.time.Instant.now(),
            outputType = ContainerOutputType.values().random(),
            status = status,
            signedAt = java.time.Instant.now().takeIf { status == ContainerStatus.SIGNED },
            allowedActions = emptySet()
        )
    }

    fun generateSpace(prefix: String = ""): SpaceListItemDto {
        // The name puts a fixed literal between "Space" and prefix.
        return SpaceListItemDto(
            id = "space$prefix",
            name = "Space${"kwjbfkjrbfkjrwebf kjbkjbhikj 87t87guh"}$prefix",
            createdAt = java.time.Instant.now(),
            updatedAt = java.time.Instant.now(),
            allowedActions = emptySet()
        )
    }

    fun generateContainerFile(prefix: String = ""): ContainerFileDto {
        val fileType = FileType.values().random()
        // The name's extension comes from the randomly picked FileType, so name and type agree.
        // The size is a random Long from 124 to 5,242,880 (1024·1024·5) inclusive.
        return ContainerFileDto(
            id = "file$prefix",
            name = "File$prefix.${fileType.extension}",
            size = (124L..1024L*1024*5).random(),
            type = fileType,
            variables = emptyList(),
            allowedActions = emptySet()
        )
    }

    /**
     * Returns num files with prefixes 0 to num-1; a zero or negative num gives an empty list.
     */
    fun generateContainerFiles(num: Int = 1): List<ContainerFileDto> {
        return (0 until num).map {
            generateContainerFile("$it")
        }
    }

    /**
     * isEditor is random, but isMe is always false.
     */
    fun generateContainerParty(prefix: String = ""): ContainerPartyDto {
        // Initials stay "TU" whatever the prefix.
        return ContainerPartyDto(
            id = "party$prefix",
            initials = "TU",
            name = "Test$prefix User",
            email = "testuser${prefix}@mail.example",
            role = ContainerPartyRole.values().random(),
            isEditor = Random.nextBoolean(),
            allowedActions = emptySet(),
            isMe = false
        )
    }

    /**
     * The id uses the "party" prefix, as generateContainerParty does, so an invitation and a party
     * built with the same prefix share an id.
     */
    fun generateContainerInvitation(prefix: String = ""): ContainerInvitationDto {
        return ContainerInvitationDto(
            id = "party$prefix",
            email = "invitee${prefix}@mail.example",
            role = ContainerPartyRole.values().random(),
            createdAt = java.time.Instant.now(),
            expiresAt = java.time.Instant.now(),
            containerId = "container$prefix",
            containerName = "Container$prefix",
            inviter = ContainerInviter(
                userId = "",
                email = "inviter${prefix}@mail.example",
                name = "Inviter$prefix"
            ),
            allowedActions = emptySet()
        )
    }

    /**
     * Unlike generateWorkspace, the name adds a long fixed tail after prefix.
     */
    fun generateWorkspaceListItem(prefix: String = ""): WorkspaceListItemDto {
        return WorkspaceListItemDto(
            id = "ws$prefix",
            name = "My Workspace $prefix ljh kjhklj hkjh kljh kljh kljh kljh",
            createdAt = Instant.now(),
            updatedAt = Instant.now(),
            allowedActions = emptySet()
        )
    }

    /**
     * Makes numOfSpaces spaces with prefixes 0 to numOfSpaces-1, built by generateWorkspaceSpace
     * rather than generateSpace, so their names carry no fixed literal. Members is empty, and
     * subscriptionStatus is passed through unchanged, null by default.
     */
    fun generateWorkspace(
        prefix: String = "",
        numOfSpaces: Int = 1,
        subscriptionStatus: WorkspaceSubscriptionStatus? = null) : WorkspaceDto {

        return WorkspaceDto(
            id = "ws$prefix",
            name = "My Workspace $prefix",
            members = emptyList(),
            spaces = (0 until numOfSpaces).map { generateWorkspaceSpace("$it") },
            allowedActions = emptySet(),
            subscriptionStatus = subscriptionStatus
        )
    }

    /**
     * Uses the same ids as generateSpace ("space" plus prefix), but the name is just "Space " plus
     * prefix.
     */
    private fun generateWorkspaceSpace(prefix: String = ""): SpaceListItemDto {
        return SpaceListItemDto(
            id = "space$prefix",
            name = "Space $prefix",
            createdAt = Instant.now(),
            updatedAt = Instant.now(),
            allowedActions = emptySet()
        )
    }

}
