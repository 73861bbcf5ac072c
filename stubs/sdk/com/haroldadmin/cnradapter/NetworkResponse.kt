// Stand-in for NetworkResponseAdapter (not served by the registries): the result of a Retrofit call as a value instead of an exception.
package com.haroldadmin.cnradapter

import java.io.IOException

sealed class NetworkResponse<out S, out E> {
    data class Success<out S>(val body: S, val code: Int) : NetworkResponse<S, Nothing>()

    /** A non-2xx answer; body is the converted error body, if there was one. */
    data class ServerError<out E>(val body: E?, val code: Int) : NetworkResponse<Nothing, E>()

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable, val code: Int?) : NetworkResponse<Nothing, Nothing>()
}
