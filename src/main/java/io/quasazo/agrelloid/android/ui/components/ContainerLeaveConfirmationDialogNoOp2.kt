/*
 * A stateless singleton `() -> Unit` whose call has no effect and returns Unit.
 */
package io.quasazo.agrelloid.android.ui.components

private object ContainerLeaveConfirmationDialogNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
