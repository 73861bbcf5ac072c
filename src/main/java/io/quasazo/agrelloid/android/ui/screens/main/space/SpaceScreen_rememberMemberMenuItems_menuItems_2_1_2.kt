/*
 * Member-menu action that calls onRoleChange with the captured member's id and VIEWER, the
 * counterpart of the EDITOR action for the same member.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.SpaceMemberDto
import io.quasazo.api.mobile.model.SpaceMemberRole

internal class SpaceScreen_rememberMemberMenuItems_menuItems_2_1_2(
    private val actionHandler: SpaceActionHandler,
    private val member: SpaceMemberDto
) : Function0<Unit> {
    override operator fun invoke() {
        actionHandler.onRoleChange(
            member.id,
            SpaceMemberRole.VIEWER
        )
    }
}
