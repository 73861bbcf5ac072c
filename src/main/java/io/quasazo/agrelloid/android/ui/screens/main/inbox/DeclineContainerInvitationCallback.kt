/*
 * A no-argument function that declines one container invitation by handing its id to the inbox
 * action handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import io.quasazo.api.mobile.model.ContainerInvitationDto

internal class DeclineContainerInvitationCallback(
    private val actionHandler: InboxActionHandler,
    private val invitation: ContainerInvitationDto,
) : () -> Unit {
    override fun invoke(): Unit = actionHandler.onDeclineContainerInvitation(invitation.id)
}
