/*
 * Retrofit calls to page through the spaces of a workspace and to create one; creation answers
 * with the new Space decoded from the body, and listing answers with a Page of them.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface IdentityWorkspaceSpacesApi {
    /**
     * An empty pageParams map adds no query parameters.
     */
    @GET("v3/identities/{identityId}/workspaces/{workspaceId}/spaces")
    suspend fun getSpaces(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<Space>, ClientErrorResponse>

    @POST("v3/identities/{identityId}/workspaces/{workspaceId}/spaces")
    suspend fun createSpace(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Body request: CreateSpaceRequest
    ): NetworkResponse<Space, ClientErrorResponse>
}
