/*
 * Serializable request body that carries a single token string and nothing else.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class AttachIdentityToDeviceRequestDto(
    val token: String,
)
