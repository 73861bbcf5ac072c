/*
 * Callback that opens workspace selection through the bottom sheet state held in WorkspaceState.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

private class ShowSelectWorkspaceAction(private val state: WorkspaceState) : () -> Unit {
    override fun invoke() {
        state.bottomSheetState.showSelectWorkspace()
    }
}
