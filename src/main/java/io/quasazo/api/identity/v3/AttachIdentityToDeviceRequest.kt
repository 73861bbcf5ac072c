/*
 * Serializable request body that carries one token as a string.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class AttachIdentityToDeviceRequest(
    val token: String,
)
