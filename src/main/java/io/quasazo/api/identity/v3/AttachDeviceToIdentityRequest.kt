/*
 * Serializable request body that carries one device identifier as a string.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable

@Serializable
data class AttachDeviceToIdentityRequest(
    val deviceId: String,
)
