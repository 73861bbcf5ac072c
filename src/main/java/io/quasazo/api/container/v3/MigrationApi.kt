/*
 * Retrofit suspend endpoint that asks whether a container has spaces, with error bodies decoded as
 * ClientErrorResponse inside the NetworkResponse result.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.container.migration.HasContainerSpacesResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface MigrationApi {
    /**
     * Retrofit URL-encodes the containerId value before substituting it into the path.
     */
    @GET("migration/containers/{containerId}/hasSpaces")
    suspend fun hasContainerSpaces(@Path("containerId") containerId: String): NetworkResponse<HasContainerSpacesResponse, ClientErrorResponse>
}
