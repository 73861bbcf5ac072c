/*
 * Retrofit interface for space operations under one identity: delete, fetch one, list, read
 * combined permissions and rename, with identityId and spaceId placed in the path. Every call
 * suspends and returns a NetworkResponse whose error side is ClientErrorResponse. The two calls
 * that take only identityId, create and list, are deprecated. Their ReplaceWith hints point to
 * IdentityWorkspaceSpacesApi, whose calls also need a workspaceId that these methods never
 * receive.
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

interface IdentitySpacesApi {

    /**
     * The success body is Unit, so a caller learns the outcome only from which NetworkResponse
     * variant comes back.
     */
    @DELETE("v3/identities/{identityId}/spaces/{spaceId}")
    suspend fun deleteSpace(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * The replacement expression names workspaceId, which is not a parameter here, so an IDE quick
     * fix leaves that value for the caller to supply.
     */
    @Deprecated("Use IdentityWorkspaceSpacesApi instead", ReplaceWith("identityWorkspaceSpacesApi.createSpace(" +
            "identityId = identityId, " +
            "workspaceId = workspaceId, " +
            "request = request" +
            ")", "io.quasazo.api.container.v3.IdentityWorkspaceSpacesApi"))
    @POST("v3/identities/{identityId}/spaces")
    suspend fun createSpace(
        @Path("identityId") identityId: String,
        @Body request: CreateSpaceRequest
    ): NetworkResponse<Space, ClientErrorResponse>

    @Deprecated("Use IdentityWorkspaceSpacesApi instead", ReplaceWith("identityWorkspaceSpacesApi.getSpaces(" +
            "identityId = identityId, " +
            "workspaceId = workspaceId, " +
            "pageParams = pageParams" +
            ")", "io.quasazo.api.container.v3.IdentityWorkspaceSpacesApi"))
    /**
     * Lists spaces of the identity with no space or workspace filter, and each pageParams entry
     * becomes one query parameter.
     */
    @GET("v3/identities/{identityId}/spaces")
    suspend fun getSpaces(
        @Path("identityId") identityId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<Space>, ClientErrorResponse>

    @GET("v3/identities/{identityId}/spaces/{spaceId}")
    suspend fun getSpace(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String
    ): NetworkResponse<Space, ClientErrorResponse>

    /**
     * Reads the permissions sub-resource of the space and returns them as one
     * CombinedSpacePermissions object.
     */
    @GET("v3/identities/{identityId}/spaces/{spaceId}/permissions")
    suspend fun getCombinedSpacePermissions(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String
    ): NetworkResponse<CombinedSpacePermissions, ClientErrorResponse>

    /**
     * Only the name changes, sent as the body of a PUT to the name sub-path, and the whole updated
     * Space comes back.
     */
    @PUT("v3/identities/{identityId}/spaces/{spaceId}/name")
    suspend fun updateSpaceName(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Body request: UpdateSpaceNameRequest
    ): NetworkResponse<Space, ClientErrorResponse>
}
