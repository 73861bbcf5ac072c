/*
 * Wraps workspace and container invitation DTOs in one sealed type, so inbox code can read a key
 * and a display name from either kind without checking which it holds.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import io.quasazo.api.mobile.model.ContainerInvitationDto
import io.quasazo.api.mobile.model.WorkspaceInvitationDto

sealed class InboxInvitation {

    fun key(): String = when (this) {
        is WorkspaceInvitationItem -> invitation.id
        is ContainerInvitationItem -> invitation.id
    }

    /**
     * Returns null when the wrapped DTO has no name.
     */
    fun name(): String? = when (this) {
        is WorkspaceInvitationItem -> invitation.workspaceName
        is ContainerInvitationItem -> invitation.containerName
    }

    class WorkspaceInvitationItem(val invitation: WorkspaceInvitationDto) : InboxInvitation()

    class ContainerInvitationItem(val invitation: ContainerInvitationDto) : InboxInvitation()
}
