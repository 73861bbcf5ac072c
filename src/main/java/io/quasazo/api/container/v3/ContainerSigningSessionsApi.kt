/*
 * Retrofit endpoints for reading and creating signing sessions on one container of one identity.
 * Each call addresses the container by its identityId and containerId path segments. Each returns
 * a SigningSession, or a ClientErrorResponse inside NetworkResponse. There are three flavours: a
 * generic one, one under smart-id and one under mobile-id. They differ only in the path and, for
 * creation, in the request body type.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ContainerSigningSessionsApi {
    /**
     * The three get calls take identical parameters and differ only in the path segment, so the
     * same signingSessionId reaches a different route depending on which one is called.
     */
    @GET("v3/identities/{identityId}/containers/{containerId}/signing-sessions/{signingSessionId}")
    suspend fun getSigningSession(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("signingSessionId") signingSessionId: String
    ): NetworkResponse<SigningSession, ClientErrorResponse>

    @GET("v3/identities/{identityId}/containers/{containerId}/signing-sessions/smart-id/{signingSessionId}")
    suspend fun getSmartIdSigningSession(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("signingSessionId") signingSessionId: String
    ): NetworkResponse<SigningSession, ClientErrorResponse>

    @GET("v3/identities/{identityId}/containers/{containerId}/signing-sessions/mobile-id/{signingSessionId}")
    suspend fun getMobileIdSigningSession(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("signingSessionId") signingSessionId: String
    ): NetworkResponse<SigningSession, ClientErrorResponse>

    /**
     * Each create call pairs its path with its own body type, so CreateSigningSession,
     * CreateSmartIdSigningSession and CreateMobileIdSigningSession cannot be swapped between
     * routes at compile time.
     */
    @POST("v3/identities/{identityId}/containers/{containerId}/signing-sessions")
    suspend fun createSigningSession(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Body request: CreateSigningSession
    ): NetworkResponse<SigningSession, ClientErrorResponse>

    @POST("v3/identities/{identityId}/containers/{containerId}/signing-sessions/smart-id")
    suspend fun createSmartIdSigningSession(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Body request: CreateSmartIdSigningSession
    ): NetworkResponse<SigningSession, ClientErrorResponse>

    @POST("v3/identities/{identityId}/containers/{containerId}/signing-sessions/mobile-id")
    suspend fun createMobileIdSigningSession(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Body request: CreateMobileIdSigningSession
    ): NetworkResponse<SigningSession, ClientErrorResponse>
}
