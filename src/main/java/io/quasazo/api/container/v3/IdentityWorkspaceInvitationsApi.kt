/*
 * Retrofit declarations for workspace invitations, seen from two sides: the workspace side lists,
 * sends and cancels invitations under a workspace, and the identity side lists the invitations an
 * identity has received and accepts or declines them. Every call is a suspend function returning a
 * NetworkResponse that holds either the decoded body or a ClientErrorResponse, so callers branch
 * on the result instead of catching HTTP errors.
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

private const val V3_WORKSPACE_INVITATIONS = "v3/identities/{identityId}/workspaces/{workspaceId}/invitations"

interface IdentityWorkspaceInvitationsApi {

    @GET(V3_WORKSPACE_INVITATIONS)
    suspend fun getWorkspaceInvitations(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<WorkspaceInvitation>, ClientErrorResponse>

    /**
     * Repeats the template of V3_WORKSPACE_INVITATIONS as a literal, so editing the constant does
     * not move this endpoint.
     */
    @POST("v3/identities/{identityId}/workspaces/{workspaceId}/invitations")
    suspend fun inviteMember(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Body request: CreateWorkspaceInvitationRequest
    ): NetworkResponse<Unit, ClientErrorResponse>

    @GET("v3/identities/{identityId}/invitations/workspace")
    suspend fun getIdentityInvitations(
        @Path("identityId") identityId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<WorkspaceInvitation>, ClientErrorResponse>

    /**
     * Accept and decline share this path and differ only by HTTP method, POST here and DELETE
     * below.
     */
    @POST("v3/identities/{identityId}/invitations/workspace/{invitationId}")
    suspend fun acceptInvitation(
        @Path("identityId") identityId: String,
        @Path("invitationId") invitationId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>

    @DELETE("v3/identities/{identityId}/invitations/workspace/{invitationId}")
    suspend fun declineInvitation(
        @Path("identityId") identityId: String,
        @Path("invitationId") invitationId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>

    @DELETE("v3/identities/{identityId}/workspaces/{workspaceId}/invitations/{invitationId}")
    suspend fun cancelInvitation(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Path("invitationId") invitationId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>
}
