/*
 * Serializable payload pairing an identity number with a country code.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class StartSmartIdSigningSessionRequest(
    val identityNumber: String,
    val countryCode: String
)
