/*
 * Declares Retrofit calls to upload, read, list, delete and download files under v1/files. An
 * upload goes as multipart, a download streams its body, and listing takes free-form paging query
 * values.
 */
package io.quasazo.agrelloid.android.api.pub.rest

import io.quasazo.agrelloid.android.api.pub.dto.File
import io.quasazo.agrelloid.android.api.pub.dto.Page
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

interface FileApi {

    @Multipart
    @POST("v1/files")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): File

    @GET("v1/files/{fileId}")
    suspend fun getFile(
        @Path("fileId") fileId: String,
    ): File

    @GET("v1/files")
    suspend fun getFiles(
        @QueryMap pageParams: Map<String, String>
    ): Page<File>

    @DELETE("v1/files/{fileId}")
    suspend fun deleteFile(
        @Path("fileId") fileId: String,
    ): Response<Unit>

    /**
     * Returns the bare ResponseBody, so an HTTP error throws instead of being returned; the caller
     * must close the stream after reading it.
     */
    @Streaming
    @GET("v1/files/{fileId}/download")
    suspend fun downloadFile(
        @Path("fileId") fileId: String,
    ): ResponseBody
}
