/*
 * Retrofit endpoint that posts a BasicSigningRequest to a container's signatures, where
 * NetworkResponse carries either the created ContainerSignature or a ClientErrorResponse instead
 * of throwing on an error status.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ContainerSignaturesApi {
    @POST("v3/identities/{identityId}/containers/{containerId}/signatures")
    suspend fun createBasicSignature(
        @Path("identityId") identityId: String,
        @Path("containerId") containerId: String,
        @Body request: BasicSigningRequest
    ): NetworkResponse<ContainerSignature, ClientErrorResponse>
}
