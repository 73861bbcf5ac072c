/*
 * A singleton no-argument function object, private to this file, whose invocation does nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object ConfirmationDialogWithContentNoOp1 : () -> Unit {

    override fun invoke() {
    }

}
