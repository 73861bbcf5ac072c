/*
 * Top-bar menu action that sets showAddMemberDialog on the shared dialog state, matching
 * SpaceScreenState.onAddMember.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal class SpaceScreen_rememberTopBarMenuItems_menuItems_2_1_1(private val state: SpaceScreenState) :
    Function0<Unit> {
    override operator fun invoke() {
        state.dialogState.showAddMemberDialog = true
    }
}
