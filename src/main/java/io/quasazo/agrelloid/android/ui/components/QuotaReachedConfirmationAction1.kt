/*
 * No-argument callback whose body is empty, so invoking it changes nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object QuotaReachedConfirmationAction1 : () -> Unit {
    override fun invoke() {
    }
}
