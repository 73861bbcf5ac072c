/*
 * Retrofit interface for template operations scoped to an identity, with most calls also naming a
 * templateId in the path. A template is uploaded as multipart. It can then be renamed, have its
 * file replaced, be downloaded as stored or as PDF, be converted to another type, and have its
 * schema scanned and written back. Containers can be made from it one at a time or in bulk. Every
 * call suspends and wraps its outcome in a NetworkResponse whose error side is
 * ClientErrorResponse. Listing, creating and both container calls are deprecated in favour of
 * space-scoped interfaces.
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

/**
 * Keeps deprecation warnings from being reported inside this interface, where several members are
 * themselves marked deprecated.
 */
@Suppress("DEPRECATION")
interface IdentityTemplatesApi {

    /**
     * The suggested replacement takes a spaceId that this method lacks, so a migrating caller must
     * supply the space.
     */
    @Deprecated("Use IdentitySpaceTemplatesApi instead",
        ReplaceWith(
            "identitySpaceTemplatesApi.getTemplates(" +
                "identityId = identityId, " +
                "spaceId = spaceId, " +
                "pageParams = pageParams" +
            ")",
            "io.quasazo.api.container.v3.IdentitySpaceTemplatesApi"
        )
    )
    @GET("v3/identities/{identityId}/templates")
    suspend fun getTemplates(
        @Path("identityId") identityId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<Template>, ClientErrorResponse>

    @Deprecated("Use IdentitySpaceTemplatesApi instead",
        ReplaceWith(
            "identitySpaceTemplatesApi.createTemplate(" +
                "identityId = identityId," +
                "spaceId = spaceId," +
                "autoConvertToPdf = autoConvertToPdf," +
                "autoScanVariables = autoScanVariables," +
                "request = request," +
                "file = file" +
            ")",
            "io.quasazo.api.container.v3.IdentitySpaceTemplatesApi"
        )
    )
    /**
     * Flags left null are dropped from the query string. The request object and the file are sent
     * as two parts of one multipart body.
     */
    @Multipart
    @POST("v3/identities/{identityId}/templates")
    suspend fun createTemplate(
        @Path("identityId") identityId: String,

        @Query("autoConvert") autoConvertToPdf: Boolean? = null,
        @Query("autoUpdateVariables") autoScanVariables: Boolean? = null,

        @Part("request") request: CreateTemplateRequest,
        @Part file: MultipartBody.Part
    ): NetworkResponse<Template, ClientErrorResponse>

    /**
     * The success body is Unit, so only the NetworkResponse variant reports whether the delete
     * worked.
     */
    @DELETE("v3/identities/{identityId}/templates/{templateId}")
    suspend fun deleteTemplate(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String
    ): NetworkResponse<Unit, ClientErrorResponse>

    @GET("v3/identities/{identityId}/templates/{templateId}")
    suspend fun getTemplate(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String
    ): NetworkResponse<Template, ClientErrorResponse>

    @PUT("v3/identities/{identityId}/templates/{templateId}/name")
    suspend fun updateTemplateName(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String,
        @Body request: UpdateTemplateNameRequest
    ): NetworkResponse<Template, ClientErrorResponse>

    /**
     * Replaces the stored file of an existing template with a single multipart part. No request
     * object is sent, unlike in createTemplate.
     */
    @Multipart
    @POST("v3/identities/{identityId}/templates/{templateId}/content")
    suspend fun updateTemplateContent(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String,
        @Part file: MultipartBody.Part
    ): NetworkResponse<Template, ClientErrorResponse>

    /**
     * With Streaming, the body is not read into memory before return. The caller reads the
     * ResponseBody as a stream and must close it to release the connection.
     */
    @GET("v3/identities/{identityId}/templates/{templateId}/content")
    @Streaming
    suspend fun downloadTemplateFile(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String
    ): NetworkResponse<ResponseBody, ClientErrorResponse>

    /**
     * Same streaming contract as downloadTemplateFile, but from the pdf sub-path.
     */
    @GET("v3/identities/{identityId}/templates/{templateId}/content/pdf")
    @Streaming
    suspend fun downloadTemplateFileAsPdf(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String
    ): NetworkResponse<ResponseBody, ClientErrorResponse>

    /**
     * Changes the template's type through a PUT to the type sub-path and returns the resulting
     * Template.
     */
    @PUT("v3/identities/{identityId}/templates/{templateId}/type")
    suspend fun convertTemplateFile(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String,
        @Body request: ConvertTemplateFileRequest
    ): NetworkResponse<Template, ClientErrorResponse>

    @GET("v3/identities/{identityId}/templates/{templateId}/schema")
    suspend fun scanTemplateSchema(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String
    ): NetworkResponse<FileSchema, ClientErrorResponse>

    /**
     * The request and the response share the FileSchema type, so a schema read by
     * scanTemplateSchema can be edited and sent back here.
     */
    @PUT("v3/identities/{identityId}/templates/{templateId}/schema")
    suspend fun updateTemplateSchema(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String,
        @Body request: FileSchema
    ): NetworkResponse<FileSchema, ClientErrorResponse>

    /**
     * The replacement call takes spaceId and no templateId or clientId, so a migrating caller must
     * move those values into the request or drop them.
     */
    @Deprecated("Use SpaceContainersApi instead", ReplaceWith(
        "spaceContainersApi.createContainerFromTemplate(" +
            "identityId = identityId, " +
            "spaceId = spaceId, " +
            "request = request" +
        ")", "io.quasazo.api.container.v3.SpaceContainersApi"
    ))
    /**
     * clientId is a non-null query parameter and is therefore always sent with this request.
     */
    @POST("v3/identities/{identityId}/templates/{templateId}/containers")
    suspend fun createContainerFromTemplate(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String,

        @Query("clientId") clientId: String,

        @Body request: CreateContainerInfo
    ): NetworkResponse<Container, ClientErrorResponse>

    /**
     * Like the single-container call, the replacement needs a spaceId and omits templateId and
     * clientId.
     */
    @Deprecated("Use SpaceContainersApi instead", ReplaceWith(
        "spaceContainersApi.createContainersFromTemplate(" +
            "identityId = identityId, " +
            "spaceId = spaceId, " +
            "request = request" +
        ")", "io.quasazo.api.container.v3.SpaceContainersApi"
    ))
    /**
     * Bulk creation returns only Unit on success, so the created containers have to be fetched by
     * another call.
     */
    @POST("v3/identities/{identityId}/templates/{templateId}/containers/bulk")
    suspend fun createContainersFromTemplate(
        @Path("identityId") identityId: String,
        @Path("templateId") templateId: String,

        @Query("clientId") clientId: String,

        @Body request: CreateContainerBulkRequest
    ): NetworkResponse<Unit, ClientErrorResponse>
}
