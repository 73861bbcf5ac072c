/*
 * Callback that forwards a removal request for one member, keyed by member id, to the action
 * handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.WorkspaceMemberDto

private class RemoveMemberAction(
    private val actionHandler: WorkspaceActionHandler,
    private val member: WorkspaceMemberDto,
) : () -> Unit {
    override fun invoke() {
        // No confirmation step is taken here, and the handler receives the id directly.
        actionHandler.onRemoveMember(member.id)
    }
}
