/*
 * A single shared no-argument function object that does nothing when invoked.
 */
package io.quasazo.agrelloid.android.ui.components

internal object WorkspaceCreateDialogLambda2 : () -> Unit {
    override fun invoke() {}
}
