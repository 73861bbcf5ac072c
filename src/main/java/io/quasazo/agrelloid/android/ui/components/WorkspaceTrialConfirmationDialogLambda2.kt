/*
 * A single shared no-argument function object whose invoke body is empty.
 */
package io.quasazo.agrelloid.android.ui.components

internal object WorkspaceTrialConfirmationDialogLambda2 : () -> Unit {
    override fun invoke() {}
}
