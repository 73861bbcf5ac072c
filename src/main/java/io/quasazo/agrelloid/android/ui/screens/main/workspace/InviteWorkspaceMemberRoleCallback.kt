/*
 * Singleton function object that accepts an e-mail String and a WorkspaceMemberRole, ignores both,
 * and returns Unit.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.container.v3.WorkspaceMemberRole

object InviteWorkspaceMemberRoleCallback : (String, WorkspaceMemberRole) -> Unit {
    override fun invoke(
        email: String,
        role: WorkspaceMemberRole,
    ) = Unit
}
