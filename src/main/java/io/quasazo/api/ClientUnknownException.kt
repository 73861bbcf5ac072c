/*
 * Wraps any client failure as an ApplicationException, using status 500 when no status code is
 * given (null).
 */
package io.quasazo.api

import kotlinx.serialization.SerializationException

class ClientUnknownException(
    statusCode: Int?,
    error: Throwable
) : ApplicationException(getMessage(error), statusCode ?: 500, error = error) {

    companion object {
        /**
         * Chooses the message by the type of the cause: serialization failures get a
         * deserialization message, and everything else gets a generic internal one.
         */
        private fun getMessage(ex: Throwable): String {
            return when (ex) {
                is SerializationException -> "Can't deserialize object"
                else -> "Client unknown internal error"
            }
        }
    }
}
