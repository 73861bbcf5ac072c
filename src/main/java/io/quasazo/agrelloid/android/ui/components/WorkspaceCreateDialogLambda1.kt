/*
 * A stateless singleton function that accepts one String, ignores it, and returns.
 */
package io.quasazo.agrelloid.android.ui.components

internal object WorkspaceCreateDialogLambda1 : (String) -> Unit {
    override fun invoke(it: String) {}
}
