package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

/**
 * Signing request carrying the client id
 */
@Serializable
data class BasicSigningRequest(
    val clientId: String,
)
