/*
 * A no-argument callback whose invocation has no effect.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

internal object EncryptWithBiometricsCallback : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
