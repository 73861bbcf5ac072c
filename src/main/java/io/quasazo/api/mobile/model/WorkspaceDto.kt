package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.WorkspaceAction
import kotlinx.serialization.Serializable

/**
 * Полная карточка Workspace с участниками и списком Spaces.
 *
 * @property subscriptionStatus Необязательное поле; по умолчанию null.
 */
@Serializable
public data class WorkspaceDto(
    val id: String,
    val name: String,
    val members: List<WorkspaceMemberDto>,
    val spaces: List<SpaceListItemDto>,
    val allowedActions: Set<WorkspaceAction>,
    val subscriptionStatus: WorkspaceSubscriptionStatus? = null,
)
