/*
 * Declares, as a Retrofit interface, the HTTP calls for files held in a container that belongs to
 * an identity. Every URL is rooted at the identity and container ids, and most calls go deeper to
 * one file, and then to its variables or schema, by its id. Every method is a suspend function
 * whose NetworkResponse carries either the typed success body or a ClientErrorResponse error body,
 * so callers branch on the response instead of catching HTTP failures.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse

import io.quasazo.api.ClientErrorResponse

import kotlin.Unit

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
import retrofit2.http.Streaming

interface ContainerFilesApi {

    @POST("v3/identities/{identityId}/containers/{containerId}/files/template")
    suspend fun addTemplateAsContainerFile(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Body request: AddTemplateAsContainerFileRequest
    ): NetworkResponse<ContainerFile, ClientErrorResponse>

    /**
     * Sends the file as a request body, whereas uploadFile sends it as a multipart part to the
     * separate files/raw path.
     */
    @Deprecated("Use instead: uploadFile")
    @POST("v3/identities/{identityId}/containers/{containerId}/files")
    suspend fun addFile(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Body request: AddContainerFileRequest
    ): NetworkResponse<ContainerFile, ClientErrorResponse>

    /**
     * Streaming makes Retrofit hand back the ResponseBody without buffering it in memory, so the
     * caller must read and close it.
     */
    @Streaming
    @GET("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/content")
    suspend fun downloadFileContent(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String
    ): NetworkResponse<ResponseBody, ClientErrorResponse>

    /**
     * Uses the same streaming rules as downloadFileContent, with pdf appended to the same content
     * path.
     */
    @Streaming
    @GET("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/content/pdf")
    suspend fun downloadFilePdf(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String
    ): NetworkResponse<ResponseBody, ClientErrorResponse>

    @GET("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/variables")
    suspend fun getFileVariables(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String
    ): NetworkResponse<ContainerFileVariables, ClientErrorResponse>

    /**
     * Fills a single variable and returns only that variable, while fillFileVariables sends one
     * request for several and returns the whole set.
     */
    @PUT("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/variables/{variableId}")
    suspend fun fillFileVariable(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
        @Path("variableId") variableId: String,
        @Body request: ContainerFileFillVariableRequest
    ): NetworkResponse<ContainerFileVariable, ClientErrorResponse>

    @PUT("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/variables")
    suspend fun fillFileVariables(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
        @Body request: ContainerFileFillVariablesRequest
    ): NetworkResponse<ContainerFileVariables, ClientErrorResponse>

    /**
     * On success the adapter yields Unit because no response body is mapped.
     */
    @DELETE("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}")
    suspend fun deleteFile(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Shares its path with downloadFileContent; POST replaces the content and GET reads it.
     * Retrofit requires an unnamed Part to be a MultipartBody.Part, so the part has to carry its
     * own form name and filename.
     */
    @Multipart
    @POST("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/content")
    suspend fun updateFileContent(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
        @Part file: MultipartBody.Part
    ): NetworkResponse<ContainerFile, ClientErrorResponse>

    /**
     * Builds the new file from the multipart part alone; no file id exists yet, so the path ends
     * at files/raw.
     */
    @Multipart
    @POST("v3/identities/{identityId}/containers/{containerId}/files/raw")
    suspend fun uploadFile(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Part file: MultipartBody.Part
    ): NetworkResponse<ContainerFile, ClientErrorResponse>

    @GET("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/schema")
    suspend fun getFileSchema(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String
    ): NetworkResponse<FileSchema, ClientErrorResponse>

    /**
     * When keepExistingValues is null, Retrofit leaves the query parameter out entirely rather
     * than sending false. Because request follows this defaulted parameter, a caller who skips the
     * flag must pass request by name.
     */
    @PUT("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/schema")
    suspend fun updateFileSchema(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
        @Query("keepExistingValues") keepExistingValues: Boolean? = null,
        @Body request: FileSchema
    ): NetworkResponse<FileSchema, ClientErrorResponse>

    /**
     * Writes to the type subresource of the file and returns the updated ContainerFile.
     */
    @PUT("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/type")
    suspend fun convertFile(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
        @Body request: ConvertContainerFileRequest
    ): NetworkResponse<ContainerFile, ClientErrorResponse>

    /**
     * POST sets the assignee on this path, and unassignContainerFileVariable clears it with DELETE
     * on the same path.
     */
    @POST("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/variables/{variableId}/assignee")
    suspend fun assignContainerFileVariable(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
        @Path("variableId") variableId: String,
        @Body request: ContainerFileVariableAssignee
    ): NetworkResponse<ContainerFileVariable, ClientErrorResponse>

    @DELETE("v3/identities/{identityId}/containers/{containerId}/files/{containerFileId}/variables/{variableId}/assignee")
    suspend fun unassignContainerFileVariable(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
        @Path("variableId") variableId: String
    ): NetworkResponse<Unit, ClientErrorResponse>
}
