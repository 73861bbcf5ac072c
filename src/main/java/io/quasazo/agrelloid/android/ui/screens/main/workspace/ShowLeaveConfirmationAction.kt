/*
 * A callback that sets the leave-confirmation flag in the shared dialog state to true.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

internal class ShowLeaveConfirmationAction(
    private val state: WorkspaceState
) : () -> Unit {
    override fun invoke() {
        state.dialogState.showLeaveConfirmation = true
    }

}
