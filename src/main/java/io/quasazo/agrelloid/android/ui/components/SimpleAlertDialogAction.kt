/*
 * No-argument callback with an empty body; invoking it does nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object SimpleAlertDialogAction : () -> Unit {
    override fun invoke() {
    }
}
