/*
 * Wraps two calls on a single auth session, which is named by its ID in the path: DELETE cancels
 * the session and POST verifies it. Both calls run inside executeOrThrow, return nothing, and
 * declare MobileApiException so Java callers see it.
 */
package io.quasazo.api.mobile.client.protected_

import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.client.executeOrThrow
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.post

public class AuthApi internal constructor(private val httpClient: HttpClient) {

    @Throws(MobileApiException::class)
    public suspend fun cancelAuthSession(sessionId: String) {
        executeOrThrow {
            httpClient.delete(urlString = "$V1_AUTH/$sessionId")
        }
    }

    @Throws(MobileApiException::class)
    public suspend fun verifyAuthSession(sessionId: String) {
        executeOrThrow {
            httpClient.post(urlString = "$V1_AUTH/$sessionId")
        }
    }
}
