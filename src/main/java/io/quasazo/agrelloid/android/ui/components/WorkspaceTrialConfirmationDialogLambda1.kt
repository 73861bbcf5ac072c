/*
 * A stateless singleton no-argument function; calling it changes nothing and returns immediately.
 */
package io.quasazo.agrelloid.android.ui.components

internal object WorkspaceTrialConfirmationDialogLambda1 : () -> Unit {
    override fun invoke() {}
}
