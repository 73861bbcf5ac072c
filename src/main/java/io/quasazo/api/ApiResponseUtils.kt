/*
 * Turns NetworkResponse values whose error body is ClientErrorResponse into plain results or
 * thrown exceptions. A server error becomes ClientApiException with its code and body, a network
 * error becomes ClientIOException, and an unknown error becomes ClientUnknownException. The
 * remaining helpers reuse getOrThrow or test for Success directly.
 */
package io.quasazo.api

import com.haroldadmin.cnradapter.NetworkResponse

object ApiResponseUtils {
    @Throws(ApplicationException::class)
    fun <T> NetworkResponse<out T, ClientErrorResponse>.getOrThrow(): T =
        when (this) {
            is NetworkResponse.Success -> body
            is NetworkResponse.ServerError -> throw ClientApiException(code, body)
            is NetworkResponse.NetworkError -> throw ClientIOException(error)
            is NetworkResponse.UnknownError -> throw ClientUnknownException(
                code,
                error
            )
        }

    /**
     * Applies the same failure mapping as getOrThrow but returns the whole Success object instead
     * of only its body.
     */
    @Throws(ApplicationException::class)
    fun <T> NetworkResponse<out T, ClientErrorResponse>.successOrThrow(): NetworkResponse.Success<T> =
        when (this) {
            is NetworkResponse.Success -> this
            is NetworkResponse.ServerError -> throw ClientApiException(code, body)
            is NetworkResponse.NetworkError -> throw ClientIOException(error)
            is NetworkResponse.UnknownError -> throw ClientUnknownException(
                code,
                error
            )
        }

    /**
     * The empty let drops the body, while any failure still throws just as getOrThrow does.
     */
    @Throws(ApplicationException::class)
    fun NetworkResponse<out Any, ClientErrorResponse>.getUnitOrThrow(): Unit =
        getOrThrow().let {}

    /**
     * Every failure kind yields null, so when T is nullable a null body cannot be told apart from
     * a failure.
     */
    fun <T> NetworkResponse<out T, ClientErrorResponse>.get(): T? =
        if (this is NetworkResponse.Success) body else null

    /**
     * The body is discarded: fn gets null on success or the caught ApplicationException otherwise.
     * Any other exception type propagates.
     */
    fun <T, R> NetworkResponse<out T, ClientErrorResponse>.map(
        fn: (ApplicationException?) -> R
    ): R {
        val error = try {
            getOrThrow()
            null
        } catch (error: ApplicationException) {
            error
        }

        return fn(error)
    }

    val <T> NetworkResponse<out T, ClientErrorResponse>.isSuccessful: Boolean
        get() = this is NetworkResponse.Success
}
