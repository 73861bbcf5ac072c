/*
 * Serializable reply that returns a device together with the server's public key.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceResponse(
    val device: Device,
    val serverPublicKey: String
)
