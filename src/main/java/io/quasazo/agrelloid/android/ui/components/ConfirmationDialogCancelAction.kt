/*
 * Wraps a no-argument callback as a function object; calling it just calls onCancel.
 */
package io.quasazo.agrelloid.android.ui.components

private class ConfirmationDialogCancelAction(
    private val onCancel: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCancel()
    }
}
