/*
 * Declares Retrofit calls that read, rename or delete the identity at v1/identities/me, plus a
 * streamed download of a visual signature addressed by hash.
 */
package io.quasazo.agrelloid.android.api.pub.rest

import io.quasazo.agrelloid.android.api.pub.dto.Identity
import io.quasazo.agrelloid.android.api.pub.dto.UpdateIdentityDisplayNameRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming

interface IdentityApi {
    @GET("v1/identities/me")
    suspend fun getMyIdentity(): Identity

    /**
     * Renames with a PUT on the identity itself; the result is only the Response status.
     */
    @PUT("v1/identities/me")
    suspend fun updateDisplayName(
        @Body request: UpdateIdentityDisplayNameRequest,
    ): Response<Unit>

    @DELETE("v1/identities/me")
    suspend fun deleteMyIdentity(): Response<Unit>

    /**
     * Streams the body, so the caller checks the status and closes it.
     */
    @Streaming
    @GET("v1/visual-signatures/{hash}")
    suspend fun downloadVisualSignature(
        @Path("hash") hash: String,
    ): Response<ResponseBody>
}
