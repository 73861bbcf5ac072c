/*
 * A callback that sets the create-folder dialog flag in the shared dialog state to true.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

internal class ShowCreateFolderDialogAction(
    private val state: WorkspaceState
) : () -> Unit {
    override fun invoke() {
        state.dialogState.showCreateFolderDialog = true
    }

}
