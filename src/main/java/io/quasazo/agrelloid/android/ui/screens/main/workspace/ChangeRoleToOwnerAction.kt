/*
 * Wraps one member and the action handler as a no-argument callback that makes that member an
 * owner.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.model.WorkspaceMemberDto

private class ChangeRoleToOwnerAction(
    private val actionHandler: WorkspaceActionHandler,
    private val member: WorkspaceMemberDto,
) : () -> Unit {
    override fun invoke() {
        // Only the member id is sent, and the role is fixed by this class.
        actionHandler.onChangeMemberRole(member.id, WorkspaceMemberRole.OWNER)
    }
}
