/*
 * Opens the leave confirmation by storing the target container id in the shared dialog state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

internal class ShowLeaveConfirmationCallback(
    private val dialogState: DialogState,
    private val containerId: String,
) : () -> Unit {
    override fun invoke(): Unit {
        dialogState.showLeaveConfirmation = containerId
    }
}
