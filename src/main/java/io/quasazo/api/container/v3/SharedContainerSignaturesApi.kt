/*
 * A Retrofit declaration for a single suspending call that posts a basic signing request to a
 * shared container.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SharedContainerSignaturesApi {
    /**
     * The container id goes in the path and the token in the query; client errors come back as a
     * NetworkResponse error value.
     */
    @POST("v3/shared/containers/{containerId}/signatures")
    suspend fun createBasicSignature(
        @Path("containerId") containerId: String,
        @Query("token") token: String,
        @Body request: SharedContainerBasicSigningRequest
    ): NetworkResponse<ContainerSignature, ClientErrorResponse>
}
