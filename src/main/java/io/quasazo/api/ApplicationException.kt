/*
 * Open base exception carrying a message, a status code, an optional error code and an optional
 * cause.
 */
package io.quasazo.api

open class ApplicationException(
    override val message: String,
    open val statusCode: Int,
    open val errorCode: String? = null,
    error: Throwable? = null
) : Exception(message, error)
