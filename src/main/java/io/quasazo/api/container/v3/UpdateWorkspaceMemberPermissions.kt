/*
 * Serializable body carrying a set of workspace permissions; duplicate entries collapse into one.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class UpdateWorkspaceMemberPermissions(val permissions: Set<WorkspacePermission>)
