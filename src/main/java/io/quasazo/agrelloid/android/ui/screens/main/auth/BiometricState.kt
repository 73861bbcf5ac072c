/*
 * Biometric statuses: support, enablement, pending, cancelled, and encrypted or decrypted results.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

enum class BiometricState {
    ENCRYPTED,
    DECRYPTED,
    NOT_SUPPORTED,
    SUPPORTED,
    ENABLED,
    CANCELLED,
    PENDING
}
