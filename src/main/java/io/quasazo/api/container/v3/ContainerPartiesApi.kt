/*
 * Declares Retrofit endpoints for managing the parties of a container under an identity. Each call
 * is a suspend function whose path values fill the URL template. Its outcome, a success body or a
 * ClientErrorResponse, comes back as a NetworkResponse rather than a thrown exception. Routes
 * ending in me act on the calling user's own party, while the rest target a party by
 * containerPartyId.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ContainerPartiesApi {
  /**
   * Adds the caller to the container and returns the resulting party.
   */
  @POST("v3/identities/{identityId}/containers/{containerId}/parties/me")
  suspend fun addMeToContainer(
    @Path("identityId") identityId: String,
    @Path("containerId") containerId: String,
    @Body request: AddMeToContainerRequest,
  ): NetworkResponse<ContainerParty, ClientErrorResponse>

  /**
   * The Unit success type means the response carries no body to read.
   */
  @DELETE("v3/identities/{identityId}/containers/{containerId}/parties/me")
  suspend fun leaveContainer(
    @Path("identityId") identityId: String,
    @Path("containerId") containerId: String
  ): NetworkResponse<Unit, ClientErrorResponse>

  /**
   * Removes another party by id, whereas leaveContainer removes the caller's own party.
   */
  @DELETE("v3/identities/{identityId}/containers/{containerId}/parties/{containerPartyId}")
  suspend fun removeParty(
    @Path("identityId") identityId: String,
    @Path("containerId") containerId: String,
    @Path("containerPartyId") containerPartyId: String
  ): NetworkResponse<Unit, ClientErrorResponse>

  @POST("v3/identities/{identityId}/containers/{containerId}/parties/{containerPartyId}/notifications")
  suspend fun sendNotification(
    @Path("identityId") identityId: String,
    @Path("containerId") containerId: String,
    @Path("containerPartyId") containerPartyId: String,
    @Body request: ContainerPartyNotificationRequest,
  ): NetworkResponse<Unit, ClientErrorResponse>

  /**
   * Returns the party after its additional info is changed, so callers can refresh local state
   * from the response.
   */
  @PUT("v3/identities/{identityId}/containers/{containerId}/parties/{containerPartyId}/additional-info")
  suspend fun updateAdditionalInfo(
    @Path("identityId") identityId: String,
    @Path("containerId") containerId: String,
    @Path("containerPartyId") containerPartyId: String,
    @Body request: UpdateContainerPartyAdditionalInfoRequest,
  ): NetworkResponse<ContainerParty, ClientErrorResponse>

  /**
   * Same shape as updateAdditionalInfo, but it changes the party's permissions.
   */
  @PUT("v3/identities/{identityId}/containers/{containerId}/parties/{containerPartyId}/permissions")
  suspend fun updatePermissions(
    @Path("identityId") identityId: String,
    @Path("containerId") containerId: String,
    @Path("containerPartyId") containerPartyId: String,
    @Body request: UpdateContainerPartyPermissionsRequest,
  ): NetworkResponse<ContainerParty, ClientErrorResponse>
}
