/*
 * A singleton `() -> Unit` that ignores each call and just returns Unit.
 */
package io.quasazo.agrelloid.android.ui.components

private object ContainerRenameDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
