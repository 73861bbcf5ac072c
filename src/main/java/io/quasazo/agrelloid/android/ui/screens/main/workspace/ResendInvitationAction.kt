/*
 * Callback that asks the action handler to resend one member's invitation.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.WorkspaceMemberDto

private class ResendInvitationAction(
    private val actionHandler: WorkspaceActionHandler,
    private val member: WorkspaceMemberDto,
) : () -> Unit {
    override fun invoke() {
        // Passes the email and current role rather than the id, so the invitation is resent with
        // the same role.
        actionHandler.onResendInvitation(member.email, member.role)
    }
}
