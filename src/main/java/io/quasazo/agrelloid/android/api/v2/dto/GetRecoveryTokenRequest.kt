/*
 * Bundles a TokenConfirmation with the requesting device's uuid and a timestamp.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class GetRecoveryTokenRequest(
        val confirmation: TokenConfirmation,
        val deviceUuid: String,
        val timestamp: Long
)
