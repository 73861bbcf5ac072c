/*
 * Builds its message and error code from the optional error body, and falls back to a fixed
 * message when that body is absent.
 */
package io.quasazo.api

class ClientApiException(
    override val statusCode: Int,
    val errorResponse: ClientErrorResponse?
) : ApplicationException(
    errorResponse?.message ?: "Client unknown API error",
    statusCode,
    errorResponse?.errorCode
)
