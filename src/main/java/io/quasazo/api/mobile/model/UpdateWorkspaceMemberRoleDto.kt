/*
 * Serializable payload with one WorkspaceMemberRole value, encoded under the key role.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.WorkspaceMemberRole
import kotlinx.serialization.Serializable

@Serializable
data class UpdateWorkspaceMemberRoleDto(
    val role: WorkspaceMemberRole,
)
