/*
 * Serializable pairing of an email string with a WorkspaceMemberRole, which is encoded through
 * that type's own serializer.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.WorkspaceMemberRole
import kotlinx.serialization.Serializable

@Serializable
public data class InviteWorkspaceMemberRequestDto(
    val email: String,
    val role: WorkspaceMemberRole,
)
