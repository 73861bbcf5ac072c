/*
 * Declares Retrofit suspend endpoints that read a shared container through an access token sent as
 * a query parameter. Each call returns a NetworkResponse holding either the parsed body or a
 * ClientErrorResponse, so callers branch on the result rather than catch HTTP errors. getContainer
 * yields the Container metadata, and its ids feed the file content, PDF, output and variables
 * endpoints that follow.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface SharedContainersApi {
  @GET("v3/shared/containers/{containerId}")
  suspend fun getContainer(
    @Path("containerId") containerId: String,
    @Query("token") token: String,
  ): NetworkResponse<Container, ClientErrorResponse>

  @Streaming
  @GET("v3/shared/containers/{containerId}/files/{containerFileId}/content")
  suspend fun downloadContainerFileContent(
    @Path("containerId") containerId: String,
    @Path("containerFileId") containerFileId: String,
    @Query("token") token: String,
  ): NetworkResponse<ResponseBody, ClientErrorResponse>

  @Streaming
  @GET("v3/shared/containers/{containerId}/files/{containerFileId}/content/pdf")
  suspend fun downloadContainerFilePdf(
    @Path("containerId") containerId: String,
    @Path("containerFileId") containerFileId: String,
    @Query("token") token: String,
  ): NetworkResponse<ResponseBody, ClientErrorResponse>

  @Streaming
  @GET("v3/shared/containers/{containerId}/output")
  suspend fun downloadContainerOutput(
    @Path("containerId") containerId: String,
    @Query("token") token: String,
  ): NetworkResponse<ResponseBody, ClientErrorResponse>

  @Streaming
  @GET("v3/shared/containers/{containerId}/files/{containerFileId}/variables")
  suspend fun getFileVariables(
    @Path("containerId") containerId: String,
    @Path("containerFileId") containerFileId: String,
    @Query("token") token: String,
  ): NetworkResponse<ContainerFileVariables, ClientErrorResponse>
}
