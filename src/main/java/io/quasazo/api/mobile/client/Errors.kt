/*
 * Wraps client calls so Ktor failures surface as MobileApiException subtypes. executeOrThrow runs
 * the block, turns connection refusals into ConnectionException and maps HTTP response errors by
 * status code. A 400 is refined further by reading the body as ErrorDto and switching on its
 * errorCode. Other exceptions pass through unchanged.
 */
package io.quasazo.api.mobile.client

import io.quasazo.api.mobile.Serializers
import io.quasazo.api.mobile.model.ErrorDto
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import java.net.ConnectException
import kotlinx.serialization.decodeFromString

suspend fun <T> executeOrThrow(block: suspend () -> T): T {
    return try {
        block()
    } catch (e: ConnectException) {
        throw MobileApiException.ConnectionException(e.message, e)
    } catch (e: ResponseException) {
        val status = e.response.status
        throw when (status.value) {
            HttpStatusCode.Unauthorized.value -> MobileApiException.UnauthorizedException(e.message)
            HttpStatusCode.Forbidden.value -> MobileApiException.ForbiddenException(e.message)
            HttpStatusCode.NotFound.value -> MobileApiException.NotFoundException(e.message)
            // 417 Expectation Failed, not 426, is treated as upgrade required.
            HttpStatusCode.ExpectationFailed.value -> MobileApiException.UpgradeRequiredException()
            HttpStatusCode.PaymentRequired.value -> MobileApiException.ActiveSubscriptionRequiredException()
            // Only 400 reads the body; for example, errorCode WRONG_CONFIRMATION_CODE yields
            // WrongConfirmationCodeException.
            HttpStatusCode.BadRequest.value -> parseClientError(e)
            HttpStatusCode.Conflict.value -> MobileApiException.ConflictException()
            HttpStatusCode.Gone.value -> MobileApiException.ExpiredException()
            else -> MobileApiException.UnknownException(e.message, e)
        }
    }
}

private suspend fun parseClientError(e: ResponseException): MobileApiException {
    // An unreadable body is replaced by a default-built ErrorDto, so the caller still gets an
    // exception rather than null.
    val dto = parseErrorDto(e.response) ?: ErrorDto()
    val errorCode = dto.errorCode
    return when (errorCode) {
        "WRONG_CONFIRMATION_CODE" -> MobileApiException.WrongConfirmationCodeException()
        "CONTAINER_FILE_VARIABLES_NOT_FILLED" -> MobileApiException.ContainerFileVariablesNotFilledException()
        "NO_CONFIRMATION_ATTEMPTS_LEFT" -> MobileApiException.NoConfirmationAttemptsLeftException()
        "MAX_PRICING_PLAN_RESOURCE_AMOUNT_REACHED" -> MobileApiException.SubscriptionLimitReachedException()
        else -> MobileApiException.ClientErrorException(dto)
    }
}

// Returns null when the body cannot be read or is not a valid ErrorDto
private suspend fun parseErrorDto(response: HttpResponse): ErrorDto? {
    return runCatching {
        // The shared Json ignores unknown keys, so extra fields in the error body don't fail
        // parsing.
        Serializers.json.decodeFromString<ErrorDto>(response.bodyAsText())
    }.getOrNull()
}
