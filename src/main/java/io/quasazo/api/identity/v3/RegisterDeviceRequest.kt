/*
 * Serializable payload that sends a physical device along with the client's public key.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceRequest(
    val device: PhysicalDevice,
    val clientPublicKey: String
)
