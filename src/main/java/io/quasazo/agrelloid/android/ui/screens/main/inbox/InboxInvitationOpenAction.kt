/*
 * Navigates to the invitation view with the container id, then the invitation id; any item that is
 * not a ContainerInvitationItem makes the cast throw.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

private class InboxInvitationOpenAction(
    private val navigationHandler: InboxScreenNavigationHandler,
    private val item: InboxInvitation,
) : () -> Unit {
    // Only container invitations are opened through this action.
    override fun invoke() = navigationHandler.navigateToDocumentInvitationView(
        (item as InboxInvitation.ContainerInvitationItem).invitation.containerId,
        (item as InboxInvitation.ContainerInvitationItem).invitation.id,
    )
}
