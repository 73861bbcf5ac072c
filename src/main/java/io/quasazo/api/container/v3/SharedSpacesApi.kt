/*
 * Declares Retrofit suspend endpoints for a shared space, authorised by a token query parameter.
 * They fetch the space itself and paged lists of its members, containers and invitations. The
 * lists come back as Page wrappers inside a NetworkResponse that carries either the body or a
 * ClientErrorResponse.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SharedSpacesApi {
  @GET("v3/shared/spaces/{spaceId}")
  suspend fun getSpace(
    @Path("spaceId") spaceId: String,
    @Query("token") token: String,
  ): NetworkResponse<Space, ClientErrorResponse>

  /**
   * Each entry of pageParams becomes its own query parameter, so the caller chooses the paging
   * keys. An empty map sends none.
   */
  @GET("v3/shared/spaces/{spaceId}/members")
  suspend fun getSpaceMembers(
    @Path("spaceId") spaceId: String,
    @Query("token") token: String,
    @QueryMap pageParams: Map<String, String>,
  ): NetworkResponse<Page<SpaceMember>, ClientErrorResponse>

  @GET("v3/shared/spaces/{spaceId}/containers")
  suspend fun getSpaceContainers(
    @Path("spaceId") spaceId: String,
    @Query("token") token: String,
    @QueryMap pageParams: Map<String, String>,
  ): NetworkResponse<Page<Container>, ClientErrorResponse>

  @GET("v3/shared/spaces/{spaceId}/invitations")
  suspend fun getSpaceInvitations(
    @Path("spaceId") spaceId: String,
    @Query("token") token: String,
    @QueryMap pageParams: Map<String, String>,
  ): NetworkResponse<Page<SpaceInvitation>, ClientErrorResponse>
}
