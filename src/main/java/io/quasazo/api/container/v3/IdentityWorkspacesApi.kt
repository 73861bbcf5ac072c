/*
 * Retrofit calls for the workspaces of an identity: fetching the default one, one by id or a page
 * of all, plus create, rename and delete. Every path starts from identityId, and each suspend call
 * yields a NetworkResponse with the decoded Workspace, Page or Unit, or else a
 * ClientErrorResponse.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface IdentityWorkspacesApi {
    /**
     * The literal default segment sits in the workspaceId position, so getWorkspace with
     * workspaceId "default" builds this same URL.
     */
    @GET("v3/identities/{identityId}/workspaces/default")
    suspend fun getDefaultWorkspace(
        @Path("identityId") identityId: String
    ): NetworkResponse<Workspace, ClientErrorResponse>

    @GET("v3/identities/{identityId}/workspaces/{workspaceId}")
    suspend fun getWorkspace(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
    ): NetworkResponse<Workspace, ClientErrorResponse>

    @GET("v3/identities/{identityId}/workspaces")
    suspend fun getWorkspaces(
        @Path("identityId") identityId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<Workspace>, ClientErrorResponse>

    @POST("v3/identities/{identityId}/workspaces")
    suspend fun createWorkspace(
        @Path("identityId") identityId: String,
        @Body request: CreateWorkspaceRequest
    ): NetworkResponse<Workspace, ClientErrorResponse>

    /**
     * Rename answers with the Workspace body, letting the caller replace its copy without a second
     * getWorkspace.
     */
    @PUT("v3/identities/{identityId}/workspaces/{workspaceId}/name")
    suspend fun updateWorkspaceName(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Body request: UpdateWorkspaceNameRequest
    ): NetworkResponse<Workspace, ClientErrorResponse>

    @DELETE("v3/identities/{identityId}/workspaces/{workspaceId}")
    suspend fun deleteWorkspace(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String
    ): NetworkResponse<Unit, ClientErrorResponse>
}
