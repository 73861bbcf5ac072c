/*
 * Retrofit calls to read, create and resize a workspace's subscription. Reading and creating both
 * decode a WorkspaceSubscription, while the quantity update returns Unit, so a caller that needs
 * the new state must fetch it again with getWorkspaceSubscription.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

private const val V3_WORKSPACE_SUBSCRIPTION = "v3/identities/{identityId}/workspaces/{workspaceId}/subscription"

interface IdentityWorkspaceSubscriptionApi {

    @GET(V3_WORKSPACE_SUBSCRIPTION)
    suspend fun getWorkspaceSubscription(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String
    ): NetworkResponse<WorkspaceSubscription, ClientErrorResponse>

    /**
     * Same path as V3_WORKSPACE_SUBSCRIPTION written out; the two differ only by HTTP method, so a
     * path change must be made in both places.
     */
    @POST("v3/identities/{identityId}/workspaces/{workspaceId}/subscription")
    suspend fun createWorkspaceSubscription(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Body request: CreateWorkspaceSubscriptionRequest
    ): NetworkResponse<WorkspaceSubscription, ClientErrorResponse>

    @PUT("v3/identities/{identityId}/workspaces/{workspaceId}/subscription/members/quantity")
    suspend fun updateSubscriptionMemberAdditionalQuantity(
        @Path("identityId") identityId: String,
        @Path("workspaceId") workspaceId: String,
        @Body request: UpdateSubscriptionResourceAdditionalQuantityRequest
    ): NetworkResponse<Unit, ClientErrorResponse>
}
