/*
 * No-argument callback with an empty body; invoking it has no effect.
 */
package io.quasazo.agrelloid.android.ui.components

private object SimpleInputDialogAction : () -> Unit {
    override fun invoke() {
    }
}
