package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * One invitation into a workspace, shaped like SpaceInvitation with the role of WorkspaceInvitee.
 */
@Serializable
data class WorkspaceInvitation(
    val id: String,
    val workspaceId: String,
    val workspaceName: String,
    val email: String,
    val role: WorkspaceMemberRole,
    @Serializable(with = KInstantSerializer::class)
    val createdAt: Instant,
    @Serializable(with = KInstantSerializer::class)
    val expiresAt: Instant,
    val inviterIdentityId: String,
)
