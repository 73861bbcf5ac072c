/*
 * Retrofit interface for listing and uploading templates inside one space of one identity, with
 * both ids placed in the URL path. Each suspend call wraps its outcome in a NetworkResponse that
 * carries either the typed body or a ClientErrorResponse.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IdentitySpaceTemplatesApi {

    /**
     * Each entry of pageParams becomes one query parameter, so an empty map requests the server's
     * default page.
     */
    @GET("v3/identities/{identityId}/spaces/{spaceId}/templates")
    suspend fun getTemplates(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<Template>, ClientErrorResponse>

    /**
     * The request object and the file travel as two parts of one multipart body. Either boolean
     * flag left null is dropped from the URL instead of being sent as a value.
     */
    @Multipart
    @POST("v3/identities/{identityId}/spaces/{spaceId}/templates")
    suspend fun createTemplate(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,

        @Query("autoConvert") autoConvertToPdf: Boolean? = null,
        @Query("autoUpdateVariables") autoScanVariables: Boolean? = null,

        @Part("request") request: CreateTemplateRequest,
        @Part file: MultipartBody.Part
    ): NetworkResponse<Template, ClientErrorResponse>
}
