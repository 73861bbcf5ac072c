/*
 * Retrofit service that resolves a share token to its container share record, suspending and
 * returning a NetworkResponse with either the token or a ClientErrorResponse.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ShareTokensApi {
    @GET("v3/shared/share-tokens/container/{token}")
    suspend fun getContainerShareToken(
        @Path("token") token: String
    ): NetworkResponse<ContainerShareToken, ClientErrorResponse>
}
