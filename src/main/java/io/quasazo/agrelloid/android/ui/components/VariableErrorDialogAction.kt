/*
 * No-argument callback with an empty body; calling it does nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object VariableErrorDialogAction : () -> Unit {
    override fun invoke() {
    }
}
