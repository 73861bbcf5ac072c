/*
 * Serializable request body that holds one signing public key as a string.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class BindIdentityDeviceSigningKeyRequest(
    val signingPublicKey: String,
)
