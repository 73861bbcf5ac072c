/*
 * Declares the Retrofit endpoints for containers in one space of one identity, all under
 * v3/identities/{identityId}/spaces/{spaceId}/containers. Every method is a suspend call that
 * returns a NetworkResponse holding either the decoded body or a ClientErrorResponse, so callers
 * branch on the result rather than catching HTTP errors. Creation comes in four forms: JSON body,
 * multipart upload, single template and bulk template batch.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SpaceContainersApi {
    /**
     * Retrofit merges the three query maps into one query string. pageParams has no default, so
     * every caller must pass the paging keys, while search and filter fall back to newly built map
     * objects.
     */
    @GET("v3/identities/{identityId}/spaces/{spaceId}/containers")
    suspend fun getContainers(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @QueryMap searchCriteria: ContainerQuerySearchCriteriaMap = ContainerQuerySearchCriteriaMap(),
        @QueryMap filter: SpaceContainerQueryFilterMap = SpaceContainerQueryFilterMap(),
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<Container>, ClientErrorResponse>

    @POST("v3/identities/{identityId}/spaces/{spaceId}/containers")
    suspend fun createContainer(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Body request: CreateContainerRequest
    ): NetworkResponse<Container, ClientErrorResponse>

    /**
     * Sends two parts: the file part, whose name and headers come from the MultipartBody.Part
     * itself, and a part named request holding CreateContainerRequest as encoded by the configured
     * converter.
     */
    @Multipart
    @POST("v3/identities/{identityId}/spaces/{spaceId}/containers/with-file")
    suspend fun createContainerWithFile(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Part file: MultipartBody.Part,
        @Part("request") request: CreateContainerRequest
    ): NetworkResponse<Container, ClientErrorResponse>

    @POST("v3/identities/{identityId}/spaces/{spaceId}/containers/with-template")
    suspend fun createContainerFromTemplate(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Body request: CreateContainerFromTemplateRequest
    ): NetworkResponse<Container, ClientErrorResponse>

    @POST("v3/identities/{identityId}/spaces/{spaceId}/containers/bulk-new")
    suspend fun createContainersFromTemplate(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Body request: SpaceCreateContainerBulkRequest
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Each element of the list becomes its own part in the multipart body, so several signed files
     * go up in one call.
     */
    @Multipart
    @POST("v3/identities/{identityId}/spaces/{spaceId}/containers/import")
    suspend fun importSignedDocuments(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Part file: List<MultipartBody.Part>
    ): NetworkResponse<ImportContainersResponse, ClientErrorResponse>

    /**
     * The suggested replacement takes no spaceId, so callers who switch to it delete by identity
     * and container alone.
     */
    @DELETE("v3/identities/{identityId}/spaces/{spaceId}/containers/{containerId}")
    @Deprecated(
        "Use IdentityContainersApi instead",
        ReplaceWith(
            "identityContainersApi.deleteContainer(identityId = identityId, containerId = containerId)",
            "io.quasazo.api.container.v3.IdentityContainersApi"
        )
    )
    suspend fun removeContainer(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Path("containerId") containerId: String
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * When ignoreFailures is left null, Retrofit omits the query parameter entirely and sends only
     * the bulk body.
     */
    @POST("v3/identities/{identityId}/spaces/{spaceId}/containers/bulk")
    suspend fun addContainers(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Query("ignoreFailures") ignoreFailures: Boolean? = null,
        @Body request: AddContainerToSpaceBulkRequest
    ): NetworkResponse<Unit, ClientErrorResponse>
}
