/*
 * A callback that sets the delete-confirmation flag in the shared dialog state to true.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

internal class ShowDeleteConfirmationAction(
    private val state: WorkspaceState
) : () -> Unit {
    override fun invoke() {
        state.dialogState.showDeleteConfirmation = true
    }

}
