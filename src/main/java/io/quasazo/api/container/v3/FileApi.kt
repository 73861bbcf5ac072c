/*
 * Declares Retrofit endpoints that list, fetch, upload, download and delete files belonging to one
 * identity under the v3 path. Each call is a suspend function returning NetworkResponse, so
 * callers branch on a success value or a ClientErrorResponse instead of catching exceptions for
 * error replies.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

@Deprecated(message = "Use ContainerFileApi or IdentityTemplatesApi methods instead")
interface FileApi {

    @GET("v3/identities/{identityId}/files")
    suspend fun getFiles(@Path("identityId") identityId: String): NetworkResponse<Page<File>, ClientErrorResponse>

    @GET("v3/identities/{identityId}/files/{fileId}/content")
    @Streaming
    suspend fun downloadContent(
        @Path("identityId") identityId: String,
        @Path("fileId") fileId: String
    ): NetworkResponse<ResponseBody, ClientErrorResponse>

    /**
     * Sent as multipart form data; the caller builds the part, and the reply is the new file's
     * metadata.
     */
    @Multipart
    @POST("v3/identities/{identityId}/files")
    suspend fun uploadFile(
        @Path("identityId") identityId: String,
        @Part file: MultipartBody.Part
    ): NetworkResponse<File, ClientErrorResponse>

    @GET("v3/identities/{identityId}/files/{fileId}")
    suspend fun getFile(
        @Path("identityId") identityId: String,
        @Path("fileId") fileId: String
    ): NetworkResponse<File, ClientErrorResponse>

    /**
     * A successful delete carries no body, hence Unit.
     */
    @DELETE("v3/identities/{identityId}/files/{fileId}")
    suspend fun deleteFile(
        @Path("identityId") identityId: String,
        @Path("fileId") fileId: String
    ): NetworkResponse<Unit, ClientErrorResponse>

}
