/*
 * Retrofit declarations for listing a workspace's members and changing membership, all scoped by
 * the calling identity and the workspace in the path. Listing is paged through pageParams, where
 * each map entry becomes one query parameter. The mutating calls return NetworkResponse<Unit,
 * ClientErrorResponse>, so only success or an error body comes back.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface IdentityWorkspaceMembersApi {

    @GET("v3/identities/{identityId}/workspaces/{workspaceId}/members")
    suspend fun getMembers(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<WorkspaceMember>, ClientErrorResponse>

    @PUT("v3/identities/{identityId}/workspaces/{workspaceId}/members/{workspaceMemberId}/permissions")
    suspend fun updateWorkspaceMemberPermissions(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Path("workspaceMemberId") workspaceMemberId: String,
        @Body request: UpdateWorkspaceMemberPermissions
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * The literal owner segment takes the place of a member id, so every other detail of the
     * change travels only in the body.
     */
    @PUT("v3/identities/{identityId}/workspaces/{workspaceId}/members/owner")
    suspend fun updateWorkspaceOwner(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Body request: UpdateWorkspaceOwner
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * The fixed segment me stands where a member id would go, so deleteWorkspaceMember with
     * workspaceMemberId "me" builds this same URL.
     */
    @DELETE("v3/identities/{identityId}/workspaces/{workspaceId}/members/me")
    suspend fun leaveWorkspace(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>

    @DELETE("v3/identities/{identityId}/workspaces/{workspaceId}/members/{workspaceMemberId}")
    suspend fun deleteWorkspaceMember(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Path("workspaceMemberId") workspaceMemberId: String
    ): NetworkResponse<Unit, ClientErrorResponse>
}
