/*
 * Top-bar menu action that sets showSpaceDeleteDialog on the shared dialog state, matching
 * SpaceScreenState.onDelete.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

internal class SpaceScreen_rememberTopBarMenuItems_menuItems_2_1_4(private val state: SpaceScreenState) :
    Function0<Unit> {
    override operator fun invoke() {
        state.dialogState.showSpaceDeleteDialog = true
    }
}
