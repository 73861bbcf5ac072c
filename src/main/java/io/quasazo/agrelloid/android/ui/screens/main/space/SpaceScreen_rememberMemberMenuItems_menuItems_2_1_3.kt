/*
 * Member-menu action that stores the captured member's id in showDeleteMemberDialog, with the same
 * effect as SpaceScreenState.onDeleteMember.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.SpaceMemberDto

internal class SpaceScreen_rememberMemberMenuItems_menuItems_2_1_3(
    private val state: SpaceScreenState,
    private val member: SpaceMemberDto
) : Function0<Unit> {
    override operator fun invoke() {
        state.dialogState.showDeleteMemberDialog = member.id
    }
}
