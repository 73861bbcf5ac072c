/*
 * A no-argument callback that passes the captured member's id to the handler's onCancelInvitation
 * function.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.WorkspaceMemberDto

internal class CancelInvitationAction(
    private val actionHandler: WorkspaceActionHandler,
    private val member: WorkspaceMemberDto
) : () -> Unit {
    override fun invoke() {
        actionHandler.onCancelInvitation.invoke(member.id)
    }

}
