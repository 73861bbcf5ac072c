/*
 * No-argument callback whose body is empty, so calling it does nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object SpaceCreateUpgradePlanAction2 : () -> Unit {
    override fun invoke() {
    }
}
