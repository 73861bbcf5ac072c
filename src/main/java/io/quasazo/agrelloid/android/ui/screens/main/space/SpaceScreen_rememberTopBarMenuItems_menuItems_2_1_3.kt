/*
 * Top-bar menu action that sets showLeaveDialog on the shared dialog state, matching
 * SpaceScreenState.onLeave.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal class SpaceScreen_rememberTopBarMenuItems_menuItems_2_1_3(private val state: SpaceScreenState) :
    Function0<Unit> {
    override operator fun invoke() {
        state.dialogState.showLeaveDialog = true
    }
}
