/*
 * Carries two key strings as a value type that kotlinx.serialization can encode and decode.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class DeviceAuthKeys(
    val clientAuthPublicKey: String,
    val serverAuthPrivateKey: String
)
