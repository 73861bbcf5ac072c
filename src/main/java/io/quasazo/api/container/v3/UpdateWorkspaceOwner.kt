/*
 * Serializable body naming, by member id, the workspace's new owner; nothing here validates the
 * id.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

@Serializable
data class UpdateWorkspaceOwner(val newOwnerMemberId: String)
