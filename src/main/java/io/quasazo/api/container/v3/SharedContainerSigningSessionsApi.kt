/*
 * Retrofit endpoints for Mobile-ID and Smart-ID signing sessions on a shared container. For each
 * method, a POST starts a session from that method's request body and returns a SigningSession,
 * and a matching GET fetches a session by signingSessionId. Every call takes the container id in
 * the path and the token as a query parameter, and wraps results and client errors in
 * NetworkResponse.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SharedContainerSigningSessionsApi {
    @POST("v3/shared/containers/{containerId}/signing-sessions/mobile-id")
    suspend fun createMobileIdSigningSession(
        @Path("containerId") containerId: String,
        @Query("token") token: String,
        @Body request: SharedContainerMobileIdSigningSessionRequest
    ): NetworkResponse<SigningSession, ClientErrorResponse>

    /**
     * The mobile-id path segment means only Mobile-ID session ids belong here; Smart-ID sessions
     * are read through getSmartIdSigningSession.
     */
    @GET("v3/shared/containers/{containerId}/signing-sessions/mobile-id/{signingSessionId}")
    suspend fun getMobileIdSigningSession(
        @Path("containerId") containerId: String,
        @Path("signingSessionId") signingSessionId: String,
        @Query("token") token: String
    ): NetworkResponse<SigningSession, ClientErrorResponse>

    /**
     * This mirrors the Mobile-ID pair but takes SharedContainerSmartIdSigningSessionRequest under
     * the smart-id path segment.
     */
    @POST("v3/shared/containers/{containerId}/signing-sessions/smart-id")
    suspend fun createSmartIdSigningSession(
        @Path("containerId") containerId: String,
        @Query("token") token: String,
        @Body request: SharedContainerSmartIdSigningSessionRequest
    ): NetworkResponse<SigningSession, ClientErrorResponse>

    @GET("v3/shared/containers/{containerId}/signing-sessions/smart-id/{signingSessionId}")
    suspend fun getSmartIdSigningSession(
        @Path("containerId") containerId: String,
        @Path("signingSessionId") signingSessionId: String,
        @Query("token") token: String
    ): NetworkResponse<SigningSession, ClientErrorResponse>
}
