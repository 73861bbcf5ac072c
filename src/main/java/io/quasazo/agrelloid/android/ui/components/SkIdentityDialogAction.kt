/*
 * No-argument callback whose body is empty, so calling it changes nothing.
 */
package io.quasazo.agrelloid.android.ui.components

private object SkIdentityDialogAction : () -> Unit {
    override fun invoke() {
    }
}
