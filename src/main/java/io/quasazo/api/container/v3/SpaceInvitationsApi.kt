/*
 * Declares the suspend HTTP calls for space invitations under the v3 paths, for Retrofit to
 * implement. Each call returns a NetworkResponse that holds either the decoded body or a
 * ClientErrorResponse. Invitations are reached either by space, under an identity and space id, or
 * by the identity they are addressed to. Accept and delete share one path and differ only in HTTP
 * method.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SpaceInvitationsApi {

    /**
     * Looks up a single invitation by its id alone, with no identity in the path.
     */
    @GET("v3/invitations/space/{invitationId}")
    suspend fun getSpaceInvitation(@Path("invitationId") invitationId: String):
        NetworkResponse<SpaceInvitation, ClientErrorResponse>

    /**
     * The response body is Unit, so a successful call does not return the created invitation.
     */
    @POST("v3/identities/{identityId}/space/{spaceId}/invitations")
    suspend fun inviteSpace(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Body request: CreateSpaceInvitationRequest,
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Lists the invitations of one space. Each pageParams entry becomes a query parameter, so a
     * map {k=2} adds ?k=2 to the URL.
     */
    @GET("v3/identities/{identityId}/space/{spaceId}/invitations")
    suspend fun getSpaceInvitations(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @QueryMap pageParams: Map<String, String>,
    ): NetworkResponse<Page<SpaceInvitation>, ClientErrorResponse>

    /**
     * Lists the space invitations addressed to the given identity, paged the same way.
     */
    @GET("v3/identities/{identityId}/invitations/space")
    suspend fun getIdentityInvitations(
        @Path("identityId") identityId: String,
        @QueryMap pageParams: Map<String, String>,
    ): NetworkResponse<Page<SpaceInvitation>, ClientErrorResponse>

    /**
     * POST on this path accepts the invitation for the identity.
     */
    @POST("v3/identities/{identityId}/invitations/space/{invitationId}")
    suspend fun acceptSpaceInvitation(
        @Path("identityId") identityId: String,
        @Path("invitationId") invitationId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * DELETE on the same path as acceptSpaceInvitation removes the invitation instead of accepting
     * it.
     */
    @DELETE("v3/identities/{identityId}/invitations/space/{invitationId}")
    suspend fun deleteSpaceInvitation(
        @Path("identityId") identityId: String,
        @Path("invitationId") invitationId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>

}
