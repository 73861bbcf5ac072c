/*
 * A stateless singleton `() -> Unit` that does nothing and returns Unit.
 */
package io.quasazo.agrelloid.android.ui.components

private object ContainerLeaveConfirmationDialogNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
