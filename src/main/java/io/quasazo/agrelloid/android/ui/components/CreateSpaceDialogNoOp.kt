/*
 * A stateless singleton `() -> Unit` that does nothing when called.
 */
package io.quasazo.agrelloid.android.ui.components

private object CreateSpaceDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
