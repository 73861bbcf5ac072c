/*
 * Forwards each invocation straight to the wrapped onOk callback, adding no behavior.
 */
package io.quasazo.agrelloid.android.ui.components

private class SimpleAlertDialogOkAction(
    private val onOk: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOk()
    }
}
