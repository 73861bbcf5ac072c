package io.quasazo.agrelloid.android.ui.screens.main.inbox

import io.quasazo.api.mobile.model.ContainerListItemDto
import kotlinx.coroutines.CoroutineScope

/**
 * Null containers or invitations differ from empty lists. invitationCount is stored apart from the
 * invitations list.
 */
class InboxState(
    val scope: CoroutineScope,
    val dialogState: DialogState,
    val filterState: FilterState,
    val containers: List<ContainerListItemDto>?,
    val invitations: List<InboxInvitation>?,
    val invitationCount: Int,
)
