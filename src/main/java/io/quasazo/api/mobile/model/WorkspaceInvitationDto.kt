/*
 * Describes one workspace invitation for the mobile API as a serializable value: the workspace,
 * invited email and role, the inviter, and the allowed actions.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.WorkspaceInvitationAction
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * createdAt names KInstantSerializer because kotlinx.serialization has no built-in serializer for
 * java.time.Instant.
 */
@Serializable
data class WorkspaceInvitationDto(
    val id: String,
    @Serializable(with = KInstantSerializer::class)
    val createdAt: Instant,
    val workspaceId: String,
    val workspaceName: String,
    val initials: String,
    val email: String,
    val role: WorkspaceMemberRole,
    val inviter: WorkspaceInviter,
    val allowedActions: Set<WorkspaceInvitationAction>
)
