/*
 * A callback that opens the rename dialog, seeded with the current workspace's name.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

internal class ShowRenameDialogAction(
    private val state: WorkspaceState
) : () -> Unit {
    override fun invoke() {
        // This throws if the workspace is null, so it should only be invoked once a workspace is
        // loaded.
        state.dialogState.showRenameDialog = state.workspace!!.name
    }

}
