/*
 * A singleton no-argument function object, private to this file, whose invocation does nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object ActiveSubscriptionPaymentRequiredDialogNoOp1 : () -> Unit {

    override fun invoke() {
    }

}
