/*
 * A callback that sets the add-member dialog flag in the shared dialog state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

internal class ShowAddMemberDialogAction(
    private val state: WorkspaceState
) : () -> Unit {
    override fun invoke() {
        state.dialogState.showAddMemberDialog = true
    }
}
