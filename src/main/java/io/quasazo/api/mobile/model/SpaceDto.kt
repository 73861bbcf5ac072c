/*
 * Serializable snapshot of one space for mobile clients, bundling its workspace, members,
 * containers and the set of SpaceAction values allowed on it.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.SpaceAction
import kotlinx.serialization.Serializable

@Serializable
data class SpaceDto(
    val id: String,
    val name: String,
    val workspaceId: String,
    val workspaceName: String,
    val members: List<SpaceMemberDto>,
    val containers: List<ContainerListItemDto>,
    val allowedActions: Set<SpaceAction>
)
