/*
 * Wraps a no-argument callback as a function object; calling it just calls onConfirm.
 */
package io.quasazo.agrelloid.android.ui.components

private class ConfirmationDialogConfirmAction(
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
