/*
 * Bulk delete and publish calls for an identity's containers. Each sends a request body listing
 * the work and returns Unit on success, so there is no per-container result. Optional flags are
 * left off the URL when null.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IdentityContainersBulkApi {

    /**
     * ignoreFailures is sent only when it is non-null. The Unit result does not say which
     * containers were deleted.
     */
    @POST("v3/identities/{identityId}/containers/bulk/delete")
    suspend fun deleteContainers(@Path("identityId") identityId: String,
                                 @Query("ignoreFailures") ignoreFailures: Boolean? = null,
                                 @Body request: DeleteContainerBulkRequest): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * When both flags are null, the call is a plain POST carrying only the request body.
     */
    @POST("v3/identities/{identityId}/containers/bulk/publish")
    suspend fun publishContainers(@Path("identityId") identityId: String,
                                  @Query("skipExtraPaymentConfirmation") skipExtraPaymentConfirmation: Boolean? = null,
                                  @Query("ignoreFailures") ignoreFailures: Boolean? = null,
                                  @Body request: PublishContainerBulkRequest): NetworkResponse<Unit, ClientErrorResponse>
}
