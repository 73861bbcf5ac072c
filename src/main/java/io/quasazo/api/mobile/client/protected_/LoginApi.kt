/*
 * Wraps the mobile API's login endpoints: a two-step email flow and a one-step Firebase token
 * login. startEmailVerification opens a session, and loginWithEmailToken confirms it at the same
 * path plus the session id. Each method posts its request DTO through the injected HttpClient
 * inside executeOrThrow and reads the response body as the declared type.
 */
package io.quasazo.api.mobile.client.protected_

import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.client.executeOrThrow
import io.quasazo.api.mobile.model.ConfirmEmailLoginVerificationRequestDto
import io.quasazo.api.mobile.model.FirebaseTokenLoginRequestDto
import io.quasazo.api.mobile.model.StartEmailVerificationSessionRequestDto
import io.quasazo.api.mobile.model.StartEmailVerificationSessionResponseDto
import io.quasazo.api.mobile.model.UserDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

public class LoginApi(
    private val httpClient: HttpClient,
) {
    /**
     * Starts an email verification session
     */
    @Throws(MobileApiException::class)
    public suspend fun startEmailVerification(request: StartEmailVerificationSessionRequestDto): StartEmailVerificationSessionResponseDto = executeOrThrow {
        // The path has no leading slash or host, so where it points depends on how the injected
        // client is set up.
        httpClient.post(V1_LOGIN_V1_LOGIN_EMAIL) {
            setBody(request)
        }.body<StartEmailVerificationSessionResponseDto>()
    }

    /**
     * Confirms an email verification session and logs in
     */
    @Throws(MobileApiException::class)
    public suspend fun loginWithEmailToken(sessionId: String, request: ConfirmEmailLoginVerificationRequestDto): UserDto = executeOrThrow {
        // The session id from the start step is added as a path segment as is. For example, "abc"
        // gives "v1/login/email/abc".
        httpClient.post("$V1_LOGIN_V1_LOGIN_EMAIL/$sessionId") {
            setBody(request)
        }.body<UserDto>()
    }

    /**
     * Logs in using a Firebase token.
     */
    @Throws(MobileApiException::class)
    public suspend fun loginWithFirebaseToken(request: FirebaseTokenLoginRequestDto): UserDto = executeOrThrow {
        httpClient.post(V1_LOGIN_V1_LOGIN_FIREBASE) {
            setBody(request)
        }.body<UserDto>()
    }
}

/**
 * Both email calls share this path, so the start and confirm routes stay in step when it changes.
 */
private const val V1_LOGIN_V1_LOGIN_EMAIL: String = "v1/login/email"

private const val V1_LOGIN_V1_LOGIN_FIREBASE: String = "v1/login/firebase"
