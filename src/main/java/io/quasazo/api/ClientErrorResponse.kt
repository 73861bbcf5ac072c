/*
 * Serializable shape of a client API error body; errorCode is the only field without a default
 * value.
 */
package io.quasazo.api

import kotlinx.serialization.Serializable

@Serializable
data class ClientErrorResponse(
    val message: String = "Client unknown API error response",
    val errorCode: String?,
    val params: Map<String, String> = emptyMap(),
)
