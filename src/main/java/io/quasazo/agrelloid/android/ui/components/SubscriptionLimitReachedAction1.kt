/*
 * No-argument callback with an empty body; invoking it changes nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object SubscriptionLimitReachedAction1 : () -> Unit {
    override fun invoke() {
    }
}
