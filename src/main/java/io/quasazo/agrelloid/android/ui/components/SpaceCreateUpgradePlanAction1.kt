/*
 * No-argument callback with an empty body; invoking it has no effect.
 */
package io.quasazo.agrelloid.android.ui.components

private object SpaceCreateUpgradePlanAction1 : () -> Unit {
    override fun invoke() {
    }
}
