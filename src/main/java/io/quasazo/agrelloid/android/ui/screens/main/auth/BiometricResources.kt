/*
 * Title and description text for the biometric prompt's encrypt and decrypt steps.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

data class BiometricResources(
        val encryptTitle: String,
        val encryptDescription: String,

        val decryptTitle: String,
        val decryptDescription: String
)
