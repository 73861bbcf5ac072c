/*
 * Top-bar menu action that sets showRenameDialog on the shared dialog state, matching
 * SpaceScreenState.onRename.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal class SpaceScreen_rememberTopBarMenuItems_menuItems_2_1_2(private val state: SpaceScreenState) :
    Function0<Unit> {
    override operator fun invoke() {
        state.dialogState.showRenameDialog = true
    }
}
