/*
 * Serializable payload pairing an identity number with a phone number.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class StartMobileIdSigningSessionRequest(
    val identityNumber: String,
    val phoneNumber: String
)
