/*
 * A no-argument function that declines one workspace invitation by handing its id to the inbox
 * action handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import io.quasazo.api.mobile.model.WorkspaceInvitationDto

internal class DeclineWorkspaceInvitationCallback(
    private val actionHandler: InboxActionHandler,
    private val invitation: WorkspaceInvitationDto,
) : () -> Unit {
    override fun invoke(): Unit = actionHandler.onDeclineWorkspaceInvitation(invitation.id)
}
