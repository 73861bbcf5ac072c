/*
 * No-argument callback whose body is empty, so invoking it has no effect.
 */
package io.quasazo.agrelloid.android.ui.components

private object SubscriptionLimitReachedAction2 : () -> Unit {
    override fun invoke() {
    }
}
