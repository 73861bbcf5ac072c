/*
 * Declares one Retrofit call that reads a container by share token.
 */
package io.quasazo.agrelloid.android.api.pub.rest

import io.quasazo.agrelloid.android.api.pub.dto.Container
import retrofit2.http.GET
import retrofit2.http.Path

interface SharedContainerApi {

    /**
     * The placeholder is named sharedToken, but the URL matches ContainerApi.getSharedContainer.
     */
    @GET("v1/shared/containers/{sharedToken}")
    suspend fun getSharedContainer(
        @Path("sharedToken") token: String
    ): Container
}
