/*
 * Retrofit declarations for container endpoints scoped to one identity. Each call suspends and
 * returns a NetworkResponse holding either the parsed body or a ClientErrorResponse. Every path
 * starts with v3/identities/{identityId}, so an identity id is always required, and list calls
 * take paging as a plain string map. The create, create-with-file and import calls are deprecated
 * in favour of SpaceContainersApi, and moving a container to a space is deprecated with no
 * replacement.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

interface IdentityContainersApi {

    /**
     * Retrofit adds the entries of all three maps to the query string. The search criteria and
     * filter fall back to default instances when omitted, but pageParams has no default, so
     * callers must always pass it, even if empty.
     */
    @GET("v3/identities/{identityId}/containers")
    suspend fun getContainers(@Path("identityId") identityId: String,
                              @QueryMap searchCriteria: ContainerQuerySearchCriteriaMap = ContainerQuerySearchCriteriaMap(),
                              @QueryMap filter: ContainerQueryFilterMap = ContainerQueryFilterMap(),
                              @QueryMap pageParams: Map<String, String>): NetworkResponse<Page<Container>, ClientErrorResponse>

    @GET("v3/identities/{identityId}/containers/{containerId}")
    suspend fun getContainer(@Path("identityId") identityId: String,
                             @Path("containerId") containerId: String): NetworkResponse<Container, ClientErrorResponse>

    /**
     * A multipart upload: the file part is sent as given, and the request object becomes a part
     * named "request", encoded by the configured converter.
     */
    @Multipart
    @POST("v3/identities/{identityId}/containers/with-file")
    @Deprecated(
        message = "Use SpaceContainersApi instead",
        replaceWith = ReplaceWith("spaceContainersApi.createContainerWithFile(identityId = identityId, spaceId = spaceId, file = file, request = request)", "io.quasazo.api.container.v3.SpaceContainersApi")
    )
    suspend fun createContainerWithFile(@Path("identityId") identityId: String,
                                        @Part file: MultipartBody.Part,
                                        @Part("request") request: CreateContainerRequest): NetworkResponse<Container, ClientErrorResponse>

    /**
     * Creates a container from the JSON body alone, with no file part.
     */
    @POST("v3/identities/{identityId}/containers")
    @Deprecated(
        message = "Use SpaceContainersApi instead",
        replaceWith = ReplaceWith("spaceContainersApi.createContainer(identityId = identityId, spaceId = spaceId, request = request)", "io.quasazo.api.container.v3.SpaceContainersApi")
    )
    suspend fun createContainer(@Path("identityId") identityId: String,
                                @Body request: CreateContainerRequest): NetworkResponse<Container, ClientErrorResponse>

    /**
     * Success carries Unit, so the caller learns only whether the deletion was accepted.
     */
    @DELETE("v3/identities/{identityId}/containers/{containerId}")
    suspend fun deleteContainer(@Path("identityId") identityId: String,
                                @Path("containerId") containerId: String): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Returns the renamed Container, so callers can take the new state from the response instead
     * of fetching it again.
     */
    @PUT("v3/identities/{identityId}/containers/{containerId}/name")
    suspend fun updateContainerName(@Path("identityId") identityId: String,
                                    @Path("containerId") containerId: String,
                                    @Body request: UpdateContainerNameRequest): NetworkResponse<Container, ClientErrorResponse>

    @POST("v3/identities/{identityId}/containers/{containerId}/status/published")
    suspend fun publishContainer(@Path("identityId") identityId: String,
                                 @Path("containerId") containerId: String,
                                 @Body request: PublishContainerRequest,
                                 @Query("skipExtraPaymentConfirmation") skipExtraPaymentConfirmation: Boolean? = null): NetworkResponse<Container, ClientErrorResponse>

    /**
     * Fetches the caller's permissions on one container as a single CombinedContainerPermissions
     * object.
     */
    @GET("v3/identities/{identityId}/containers/{containerId}/permissions")
    suspend fun getCombinedContainerPermissions(@Path("identityId") identityId: String,
                                                @Path("containerId") containerId: String): NetworkResponse<CombinedContainerPermissions, ClientErrorResponse>

    @Streaming
    @GET("v3/identities/{identityId}/containers/{containerId}/output")
    suspend fun downloadContainerOutput(@Path("identityId") identityId: String,
                                        @Path("containerId") containerId: String): NetworkResponse<ResponseBody, ClientErrorResponse>

    /**
     * Each element of the list becomes its own part, so several signed documents can go in one
     * request. The outcome comes back as an ImportContainersResponse.
     */
    @Multipart
    @POST("v3/identities/{identityId}/containers/import")
    @Deprecated(
        message = "Use SpaceContainersApi instead",
        replaceWith = ReplaceWith("spaceContainersApi.importSignedDocuments(identityId = identityId, spaceId = spaceId, file = file)", "io.quasazo.api.container.v3.SpaceContainersApi")
    )
    suspend fun importSignedDocuments(@Path("identityId") identityId: String,
                                      @Part file: List<MultipartBody.Part>): NetworkResponse<ImportContainersResponse, ClientErrorResponse>

    /**
     * Both optional query values default to null and are then left off the URL entirely.
     */
    @GET("v3/identities/{identityId}/containers/contacts")
    suspend fun getInvitedContactList(@Path("identityId") identityId: String,
                                      @Query("includeViewers") includeViewers: Boolean? = null,
                                      @Query("startingFromNumberOfDaysBack") startingFromNumberOfDaysBack: Int? = null): NetworkResponse<InvitedContactListResponse, ClientErrorResponse>

    /**
     * Unlike the other deprecated calls here, this one offers no ReplaceWith target.
     */
    @POST("v3/identities/{identityId}/containers/{containerId}/spaces")
    @Deprecated(
        message = "Moving container to a space outside of workspace is not allowed."
    )
    suspend fun moveContainerToSpace(@Path("identityId") identityId: String,
                                     @Path("containerId") containerId: String,
                                     @Body request: MoveContainerToSpaceRequest): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Lists the spaces linked to a container, one page at a time. pageParams is required just as
     * in getContainers.
     */
    @GET("v3/identities/{identityId}/containers/{containerId}/spaces")
    suspend fun getContainerSpaces(@Path("identityId") identityId: String,
                                   @Path("containerId") containerId: String,
                                   @QueryMap pageParams: Map<String, String>): NetworkResponse<Page<Space>, ClientErrorResponse>
}
