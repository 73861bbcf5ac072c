/*
 * A stateless singleton no-argument function whose invocation has no effect.
 */
package io.quasazo.agrelloid.android.ui.components

internal object VariableErrorDialogLambda2 : () -> Unit {
    override fun invoke() {}
}
