/*
 * Carries one workspace member's fields as a kotlinx-serializable data class.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.WorkspaceMemberRole
import kotlinx.serialization.Serializable

/**
 * isMember returns true only for a non-null userId, and isInvitation only for a non-null inviter.
 */
@Serializable
data class WorkspaceMemberDto(
    val id: String,
    val userId: String?,
    val name: String,
    val email: String,
    val initials: String,
    val role: WorkspaceMemberRole,
    val inviter: WorkspaceInviter?,
    val allowedActions: Set<WorkspaceMemberDtoAction>,
    val isMe: Boolean
)
