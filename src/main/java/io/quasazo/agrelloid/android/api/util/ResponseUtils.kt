/*
 * Turns a non-2xx Retrofit response into a thrown HttpException carrying its status code and error
 * body.
 */
package io.quasazo.agrelloid.android.api.util

import retrofit2.HttpException
import retrofit2.Response

object ResponseUtils {
    fun Response<Unit>.throwIfError() {
        if (!isSuccessful)
            throw HttpException(Response.error<Unit>(code(), errorBody()!!))
    }

    /**
     * JvmName avoids a JVM signature clash with the extension above, which also compiles to
     * throwIfError(Response).
     */
    @JvmName("throwIfErrorOf") fun throwIfError(response: Response<Unit>) = response.throwIfError()
}
