/*
 * Retrofit interface for the member endpoints of one space, each path scoped by the caller's
 * identity and the space id. Every call is a suspend function returning a NetworkResponse whose
 * success body is the parsed model or Unit and whose error body is ClientErrorResponse, so HTTP
 * errors come back as values the caller branches on. Listing takes paging parameters as a
 * free-form query map; writes send typed request bodies, and the permission and role updates
 * return the updated member.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SpaceMembersApi {
    @GET("v3/identities/{identityId}/spaces/{spaceId}/members")
    suspend fun getSpaceMembers(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @QueryMap pageParams: Map<String, String>
    ): NetworkResponse<Page<SpaceMember>, ClientErrorResponse>

    @GET("v3/identities/{identityId}/spaces/{spaceId}/members/{memberId}")
    suspend fun getSpaceMember(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Path("memberId") memberId: String
    ): NetworkResponse<SpaceMember, ClientErrorResponse>

    /**
     * The literal segment me addresses the caller's own membership, so getSpaceMember called with
     * memberId "me" would request the same URL.
     */
    @GET("v3/identities/{identityId}/spaces/{spaceId}/members/me")
    suspend fun getMyMember(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String
    ): NetworkResponse<SpaceMember, ClientErrorResponse>

    @POST("v3/identities/{identityId}/spaces/{spaceId}/members")
    suspend fun addSpaceMember(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Body request: AddSpaceMember
    ): NetworkResponse<Unit, ClientErrorResponse>

    @DELETE("v3/identities/{identityId}/spaces/{spaceId}/members/{memberId}")
    suspend fun deleteSpaceMember(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Path("memberId") memberId: String
    ): NetworkResponse<Unit, ClientErrorResponse>

    @PUT("v3/identities/{identityId}/spaces/{spaceId}/members/{memberId}/permissions")
    suspend fun updateSpacePermissions(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Path("memberId") memberId: String,
        @Body request: UpdateSpaceMemberPermissions
    ): NetworkResponse<SpaceMember, ClientErrorResponse>

    @PUT("v3/identities/{identityId}/spaces/{spaceId}/members/{memberId}/role")
    suspend fun updateSpaceMemberRole(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String,
        @Path("memberId") memberId: String,
        @Body request: UpdateSpaceMemberRole
    ): NetworkResponse<SpaceMember, ClientErrorResponse>

    /**
     * Uses the same me path as getMyMember but with DELETE, removing the caller's own membership;
     * unlike deleteSpaceMember, it needs no member id.
     */
    @DELETE("v3/identities/{identityId}/spaces/{spaceId}/members/me")
    suspend fun leaveSpace(
        @Path("identityId") identityId: String,
        @Path("spaceId") spaceId: String
    ): NetworkResponse<Unit, ClientErrorResponse>
}
