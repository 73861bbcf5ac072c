/*
 * Wraps the mobile API's invitation endpoints around an injected Ktor HttpClient: one paged
 * listing, plus accept and decline calls for container and workspace invitations. Each request
 * runs inside executeOrThrow, and every method declares MobileApiException.
 */
package io.quasazo.api.mobile.client.protected_

import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.client.executeOrThrow
import io.quasazo.api.mobile.model.UserInvitationsResponse
import io.quasazo.api.model.Pageable
import io.quasazo.android.Pages.asQueryMap
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post

class InvitationsApi(
  private val httpClient: HttpClient,
) {
  @Throws(MobileApiException::class)
  suspend fun getInvitations(pageable: Pageable = Pageable()): UserInvitationsResponse = executeOrThrow {
    // The response body is deserialized into UserInvitationsResponse; with no argument, a default
    // Pageable() supplies the paging values.
    httpClient.get(V1_INVITATIONS) {
      // Paging options go into the query string
      url { for ((key, value) in pageable.asQueryMap()) parameters.append(key, value) }
    }.body()
  }

  @Throws(MobileApiException::class)
  suspend fun acceptContainerInvitation(invitationId: String) = executeOrThrow<Unit> {
    // Accept and decline share one URL per invitation kind, and only the HTTP verb differs: POST
    // accepts, DELETE declines.
    httpClient.post("$V1_INVITATIONS/container/$invitationId")
  }

  @Throws(MobileApiException::class)
  suspend fun declineContainerInvitation(invitationId: String) = executeOrThrow<Unit> {
    httpClient.delete("$V1_INVITATIONS/container/$invitationId")
  }

  @Throws(MobileApiException::class)
  suspend fun acceptWorkspaceInvitation(invitationId: String) = executeOrThrow<Unit> {
    httpClient.post("$V1_INVITATIONS/workspace/$invitationId")
  }

  @Throws(MobileApiException::class)
  suspend fun declineWorkspaceInvitation(invitationId: String) = executeOrThrow<Unit> {
    httpClient.delete("$V1_INVITATIONS/workspace/$invitationId")
  }
}
