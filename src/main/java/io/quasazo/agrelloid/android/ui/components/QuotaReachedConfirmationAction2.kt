/*
 * No-argument callback with an empty body; calling it has no effect.
 */
package io.quasazo.agrelloid.android.ui.components

private object QuotaReachedConfirmationAction2 : () -> Unit {
    override fun invoke() {
    }
}
