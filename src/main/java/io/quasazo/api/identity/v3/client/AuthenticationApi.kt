package io.quasazo.api.identity.v3.client

import com.haroldadmin.cnradapter.NetworkResponse

import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.identity.v3.AppAuthSession
import io.quasazo.api.identity.v3.AuthSession
import io.quasazo.api.identity.v3.ConfirmEmailCodeAuthenticationRequest
import io.quasazo.api.identity.v3.EmailCodeAuthSession
import io.quasazo.api.identity.v3.ListAppAuthSessionResponse
import io.quasazo.api.identity.v3.StartAppAuthSessionRequest
import io.quasazo.api.identity.v3.StartAuthSessionRequest
import io.quasazo.api.identity.v3.StartEmailAuthenticationRequest
import io.quasazo.api.identity.v3.VerifyAuthSessionRequest
import io.quasazo.api.identity.v3.VerifyFirebaseTokenRequest
import io.quasazo.api.identity.v3.VerifyFirebaseTokenResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each call suspends and returns its outcome as a NetworkResponse instead of throwing. A success
 * carries the body, and an HTTP error carries the body decoded as ClientErrorResponse. I/O and
 * parsing failures arrive as separate cases, so callers must handle every branch. Paths have no
 * leading slash, so they resolve against the Retrofit base URL, which must end with a slash.
 * Several endpoints share one path and differ only by HTTP method, so changing a method annotation
 * moves a call onto another operation.
 */
interface AuthenticationApi {

    /**
     * Start an authentication session.
     * @return Session to verify in multiple authentication methods.
     */
    @POST("v3/auth")
    suspend fun startAuthSession(
        @Body request: StartAuthSessionRequest,
    ): NetworkResponse<AuthSession, ClientErrorResponse>

    /**
     * Start Email Code Authentication session.
     * @return Session that contains an information about code that was sent to the authentication provided email.
     */
    @POST("v3/auth/email-code")
    suspend fun startEmailCodeAuthentication(
        @Body request: StartEmailAuthenticationRequest,
    ): NetworkResponse<EmailCodeAuthSession, ClientErrorResponse>

    /**
     * Get session of Email Code authentication.
     */
    @GET("v3/auth/email-code/{sessionId}")
    suspend fun getEmailCodeAuthenticationSession(
        @Path("sessionId") sessionId: String,
    ): NetworkResponse<EmailCodeAuthSession, ClientErrorResponse>

    /**
     * Cancel Email Code authentication session.
     */
    @DELETE("v3/auth/email-code/{sessionId}")
    suspend fun cancelEmailCodeAuthenticationSession(
        @Path("sessionId") sessionId: String,
    ): NetworkResponse<EmailCodeAuthSession, ClientErrorResponse>

    /**
     * Confirm Email Code authentication session.
     */
    @POST("v3/auth/email-code/{sessionId}/confirmation")
    suspend fun confirmEmailCodeAuthentication(
        @Path("sessionId") sessionId: String,
        @Body request: ConfirmEmailCodeAuthenticationRequest,
    ): NetworkResponse<EmailCodeAuthSession, ClientErrorResponse>

    /**
     * Unlike the session calls, this one takes no session id and exchanges a token request for a
     * VerifyFirebaseTokenResponse. A failure still arrives as a NetworkResponse value rather than
     * an exception.
     */
    @POST("v3/auth/firebase")
    suspend fun verifyFirebaseToken(
        @Body request: VerifyFirebaseTokenRequest,
    ): NetworkResponse<VerifyFirebaseTokenResponse, ClientErrorResponse>

    /**
     * Start authentication session with an Application.
     */
    @POST("v3/auth/app")
    suspend fun startAppAuthSession(
        @Body request: StartAppAuthSessionRequest,
    ): NetworkResponse<AppAuthSession, ClientErrorResponse>

    /**
     * Retrieve all active Application authentication sessions.
     */
    @GET("v3/auth/app")
    suspend fun getAppAuthSessions(
        @Query("userId") userId: String,
    ): NetworkResponse<ListAppAuthSessionResponse, ClientErrorResponse>

    /**
     * Retrieve information about an Application authentication session.
     */
    @GET("v3/auth/app/{id}")
    suspend fun getAppAuthSession(
        @Path("id") id: String,
    ): NetworkResponse<AppAuthSession, ClientErrorResponse>

    /**
     * Verify or reject Application authentication session with digital signature.
     */
    @POST("v3/auth/app/{id}")
    suspend fun verifyAppAuthSession(
        @Path("id") id: String,
        @Body request: VerifyAuthSessionRequest,
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Delete Application authentication session.
     */
    @DELETE("v3/auth/app/{id}")
    suspend fun cancelAppAuthSession(
        @Path("id") id: String,
    ): NetworkResponse<AppAuthSession, ClientErrorResponse>
}
