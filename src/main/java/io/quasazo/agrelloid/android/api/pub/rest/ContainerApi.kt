/*
 * Declares the Retrofit endpoints for containers, their files, parties, signing sessions and
 * invitations, and for spaces, their members and invitations, plus read-only access through share
 * tokens. Retrofit builds the implementation at runtime. It resolves each relative v1 path against
 * the client's base URL and fills path segments and query values from the parameters. Methods
 * typed with a DTO throw on a non-2xx reply, while those typed Response<...> return the status for
 * the caller to inspect. Some flows span calls: a signing session is started by a POST and then
 * read back by its id, and an invitation is accepted or declined with POST or DELETE on the same
 * URL.
 */
package io.quasazo.agrelloid.android.api.pub.rest

import io.quasazo.agrelloid.android.api.pub.dto.AddContainerFileRequest
import io.quasazo.agrelloid.android.api.pub.dto.AddContainerToSpaceRequest
import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.ContainerFile
import io.quasazo.agrelloid.android.api.pub.dto.ContainerInvitation
import io.quasazo.agrelloid.android.api.pub.dto.ContainerParty
import io.quasazo.agrelloid.android.api.pub.dto.CreateContainerRequest
import io.quasazo.agrelloid.android.api.pub.dto.CreateSpaceRequest
import io.quasazo.agrelloid.android.api.pub.dto.InviteToContainerRequest
import io.quasazo.agrelloid.android.api.pub.dto.InviteToSpaceRequest
import io.quasazo.agrelloid.android.api.pub.dto.Page
import io.quasazo.agrelloid.android.api.pub.dto.SigningSession
import io.quasazo.agrelloid.android.api.pub.dto.Space
import io.quasazo.agrelloid.android.api.pub.dto.SpaceInvitation
import io.quasazo.agrelloid.android.api.pub.dto.SpaceMember
import io.quasazo.agrelloid.android.api.pub.dto.StartMobileIdSigningSessionRequest
import io.quasazo.agrelloid.android.api.pub.dto.StartSmartIdSigningSessionRequest
import io.quasazo.agrelloid.android.api.pub.dto.UpdateAdditionalInfoRequest
import io.quasazo.agrelloid.android.api.pub.dto.UpdateContainerNameRequest
import io.quasazo.agrelloid.android.api.pub.dto.UpdateContainerPartyPermissionsRequest
import io.quasazo.agrelloid.android.api.pub.dto.UpdateSpaceMemberPermissions
import io.quasazo.agrelloid.android.api.pub.dto.UpdateSpaceNameRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

/**
 * Every method is suspend, so it must be called from a coroutine. Retrofit performs the call
 * without blocking and resumes the coroutine with the converted result or an exception.
 */
interface ContainerApi {

    /**
     * Each entry of pageParams becomes its own query parameter, so the caller chooses the paging
     * keys; an empty map sends no paging values at all.
     */
    @GET("v1/containers")
    suspend fun getContainers(
        @QueryMap pageParams: Map<String, String>
    ): Page<Container>

    /**
     * Path values are URL-encoded, so an id containing a slash stays inside a single path segment
     * instead of adding one.
     */
    @GET("v1/containers/{containerId}")
    suspend fun getContainer(
        @Path("containerId") containerId: String,
    ): Container

    /**
     * skipExtraPaymentConfirmation is always sent as true or false. Retrofit leaves out a null
     * query value, so with the default spaceId of null no spaceId parameter reaches the URL at
     * all.
     */
    @POST("v1/containers")
    suspend fun createContainer(
        @Body request: CreateContainerRequest,
        @Query("skipExtraPaymentConfirmation") skipExtraPaymentConfirmation: Boolean,
        @Query("spaceId") spaceId: String? = null,
    ): Container

    @PUT("v1/containers/{containerId}/name")
    suspend fun updateContainerName(
        @Path("containerId") containerId: String,
        @Body request: UpdateContainerNameRequest,
    ): Container

    /**
     * Returns Response<Unit> instead of throwing, so the caller must check isSuccessful to learn
     * whether the deletion happened.
     */
    @DELETE("v1/containers/{containerId}")
    suspend fun deleteContainer(
        @Path("containerId") containerId: String,
    ): Response<Unit>

    @Streaming
    @GET("v1/containers/{containerId}/download")
    suspend fun downloadContainer(
        @Path("containerId") containerId: String,
    ): Response<ResponseBody>

    /**
     * Same streaming contract as downloadContainer, at the pdf variant of the download path.
     */
    @Streaming
    @GET("v1/containers/{containerId}/download/pdf")
    suspend fun downloadContainerPdf(
        @Path("containerId") containerId: String,
    ): Response<ResponseBody>

    /**
     * Starts a signing session with no request body; both flags are required and are sent as true
     * or false query values.
     */
    @POST("v1/containers/{containerId}/signings")
    suspend fun createSigningSession(
        @Path("containerId") containerId: String,
        @Query("skipExtraPaymentConfirmation") skipExtraPaymentConfirmation: Boolean,
        @Query("skipNotification") skipNotification: Boolean,
    ): SigningSession

    /**
     * Reads a session under the generic signings path; Mobile-ID and Smart-ID sessions have
     * separate readers whose paths carry a method segment.
     */
    @GET("v1/containers/{containerId}/signings/{signingId}")
    suspend fun getSingingSession(
        @Path("containerId") containerId: String,
        @Path("signingId") signingId: String,
    ): SigningSession

    /**
     * Posts the Mobile-ID request as the body next to the required payment flag;
     * getMobileIdSigningSession reads a session by id under the same mobile-id path.
     */
    @POST("v1/containers/{containerId}/signings/mobile-id")
    suspend fun createMobileIdSigningSession(
        @Path("containerId") containerId: String,
        @Query("skipExtraPaymentConfirmation") skipExtraPaymentConfirmation: Boolean,
        @Body request: StartMobileIdSigningSessionRequest,
    ): SigningSession

    @GET("v1/containers/{containerId}/signings/mobile-id/{signingSessionId}")
    suspend fun getMobileIdSigningSession(
        @Path("containerId") containerId: String,
        @Path("signingSessionId") signingSessionId: String,
    ): SigningSession

    /**
     * Smart-ID counterpart of the Mobile-ID pair above, with its own request type and its own
     * reader under the smart-id path.
     */
    @POST("v1/containers/{containerId}/signings/smart-id")
    suspend fun createSmartIdSigningSession(
        @Path("containerId") containerId: String,
        @Query("skipExtraPaymentConfirmation") skipExtraPaymentConfirmation: Boolean,
        @Body request: StartSmartIdSigningSessionRequest,
    ): SigningSession

    @GET("v1/containers/{containerId}/signings/smart-id/{signingSessionId}")
    suspend fun getSmartIdSigningSession(
        @Path("containerId") containerId: String,
        @Path("signingSessionId") signingSessionId: String,
    ): SigningSession

    /**
     * Adds the file described by the request body to the container and returns the resulting
     * ContainerFile; a non-2xx reply throws.
     */
    @POST("v1/containers/{containerId}/files")
    suspend fun addContainerFile(
        @Path("containerId") containerId: String,
        @Body request: AddContainerFileRequest,
    ): ContainerFile

    @DELETE("v1/containers/{containerId}/files/{containerFileId}")
    suspend fun deleteContainerFile(
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
    ): Response<Unit>

    /**
     * Streams one file of the container. Like the container downloads, it returns Response, so the
     * caller checks HTTP errors and closes the body.
     */
    @Streaming
    @GET("v1/containers/{containerId}/files/{containerFileId}/download")
    suspend fun downloadContainerFile(
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
    ): Response<ResponseBody>

    @Streaming
    @GET("v1/containers/{containerId}/files/{containerFileId}/download/pdf")
    suspend fun downloadContainerFilePdf(
        @Path("containerId") containerId: String,
        @Path("containerFileId") containerFileId: String,
    ): Response<ResponseBody>


    /**
     * Publishes with a POST that has no body and returns the Container from the reply.
     */
    @POST("v1/containers/{containerId}/publish")
    suspend fun publishContainer(
        @Path("containerId") containerId: String,
    ): Container

    /**
     * The result of the invitation is reported only through the Response status.
     */
    @POST("v1/containers/{containerId}/invitations")
    suspend fun inviteToContainer(
        @Path("containerId") containerId: String,
        @Body request: InviteToContainerRequest,
    ): Response<Unit>

    /**
     * Removes a party by its id. removeMeFromContainer uses the literal me segment instead, so it
     * needs no party id.
     */
    @DELETE("v1/containers/{containerId}/parties/{containerPartyId}")
    suspend fun deleteContainerParty(
        @Path("containerId") containerId: String,
        @Path("containerPartyId") containerPartyId: String,
    ): Response<Unit>

    @DELETE("v1/containers/{containerId}/parties/me")
    suspend fun removeMeFromContainer(
        @Path("containerId") containerId: String,
    ): Response<Unit>

    /**
     * Sends the new permissions for one party in the body and returns the ContainerParty from the
     * reply.
     */
    @PUT("v1/containers/{containerId}/parties/{containerPartyId}/permissions")
    suspend fun updateContainerPartyPermissions(
        @Path("containerId") containerId: String,
        @Path("containerPartyId") containerPartyId: String,
        @Body request: UpdateContainerPartyPermissionsRequest,
    ): ContainerParty

    /**
     * Reads a container by share token instead of container id; the v1/shared container calls
     * below use the same token for downloads and invitations.
     */
    @GET("v1/shared/containers/{shareToken}")
    suspend fun getSharedContainer(
        @Path("shareToken") shareToken: String,
    ): Container

    @Streaming
    @GET("v1/shared/containers/{shareToken}/download")
    suspend fun downloadSharedContainer(
        @Path("shareToken") shareToken: String,
    ) : Response<ResponseBody>

    @Streaming
    @GET("v1/shared/containers/{shareToken}/download/pdf")
    suspend fun downloadSharedContainerPdf(
        @Path("shareToken") shareToken: String,
    ): Response<ResponseBody>

    /**
     * Combines the share token in the path with paging query values taken from pageParams.
     */
    @GET("v1/shared/containers/{shareToken}/invitations")
    suspend fun getSharedContainerInvitations(
        @Path("shareToken") shareToken: String,
        @QueryMap pageParams: Map<String, String>,
    ): Page<ContainerInvitation>

    /**
     * Sends no identity or container, only paging values, to list container invitations.
     */
    @GET("v1/invitations/container")
    suspend fun getIdentityContainerInvitations(
        @QueryMap pageParams: Map<String, String>,
    ): Page<ContainerInvitation>

    @GET("v1/invitations/container/{invitationId}")
    suspend fun getContainerInvitation(
        @Path("invitationId") invitationId: String,
    ): ContainerInvitation

    /**
     * Declining and accepting use one URL: DELETE declines and the POST below accepts. Both report
     * only through the Response status.
     */
    @DELETE("v1/invitations/container/{invitationId}")
    suspend fun declineContainerInvitation(
        @Path("invitationId") invitationId: String,
    ): Response<Unit>

    @POST("v1/invitations/container/{invitationId}")
    suspend fun acceptContainerInvitation(
        @Path("invitationId") invitationId: String,
    ): Response<Unit>


    /**
     * Shared-token forms of the file downloads, with the same streaming contract as the id-based
     * versions.
     */
    @Streaming
    @GET("v1/shared/containers/{shareToken}/files/{containerFileId}/download")
    suspend fun downloadSharedContainerFile(
        @Path("shareToken") shareToken: String,
        @Path("containerFileId") containerFileId: String,
    ): Response<ResponseBody>

    @Streaming
    @GET("v1/shared/containers/{shareToken}/files/{containerFileId}/download/pdf")
    suspend fun downloadSharedContainerFilePdf(
        @Path("shareToken") shareToken: String,
        @Path("containerFileId") containerFileId: String,
    ): Response<ResponseBody>

    /**
     * Fetches a membership through the literal me segment, so no member id is needed.
     */
    @GET("v1/spaces/{spaceId}/members/me")
    suspend fun getMySpaceMember(
        @Path("spaceId") spaceId: String,
    ): SpaceMember

    @PUT("v1/spaces/{spaceId}/members/{memberId}/permissions")
    suspend fun updateSpaceMemberPermissions(
        @Path("spaceId") spaceId: String,
        @Path("memberId") memberId: String,
        @Body request: UpdateSpaceMemberPermissions,
    ): SpaceMember

    /**
     * A memberId of me would address the same URL that leaveSpace uses.
     */
    @DELETE("v1/spaces/{spaceId}/members/{memberId}")
    suspend fun removeSpaceMember(
        @Path("spaceId") spaceId: String,
        @Path("memberId") memberId: String,
    ): Response<Unit>

    /**
     * Pages through the containers of one space, using pageParams as query values.
     */
    @GET("v1/spaces/{spaceId}/containers")
    suspend fun getSpaceContainers(
        @Path("spaceId") spaceId: String,
        @QueryMap pageParams: Map<String, String>,
    ): Page<Container>

    @DELETE("v1/spaces/{spaceId}/members/me")
    suspend fun leaveSpace(
        @Path("spaceId") spaceId: String,
    ): Response<Unit>

    @GET("v1/spaces/{spaceId}/members")
    suspend fun getSpaceMembers(
        @Path("spaceId") spaceId: String,
        @QueryMap pageParams: Map<String, String>,
    ): Page<SpaceMember>

    @GET("v1/spaces/{spaceId}/members/{memberId}")
    suspend fun getSpaceMember(
        @Path("spaceId") spaceId: String,
        @Path("memberId") memberId: String,
    ): SpaceMember

    /**
     * Posts the InviteToSpaceRequest body; the outcome is reported only through the Response
     * status.
     */
    @POST("v1/spaces/{spaceId}/invitations")
    suspend fun inviteToSpace(
        @Path("spaceId") spaceId: String,
        @Body request: InviteToSpaceRequest
    ): Response<Unit>

    @GET("v1/spaces/{spaceId}/invitations")
    suspend fun getSpaceInvitations(
        @Path("spaceId") spaceId: String,
        @QueryMap pageParams: Map<String, String>,
    ): Page<SpaceInvitation>

    @GET("v1/invitations/space")
    suspend fun getIdentitySpaceInvitations(
        @QueryMap pageParams: Map<String, String>,
    ): Page<SpaceInvitation>

    /**
     * Same pairing as container invitations: DELETE declines and POST on the same URL accepts.
     */
    @DELETE("v1/invitations/space/{invitationId}")
    suspend fun declineSpaceInvitation(
        @Path("invitationId") invitationId: String,
    ): Response<Unit>

    @POST("v1/invitations/space/{invitationId}")
    suspend fun acceptSpaceInvitation(
        @Path("invitationId") invitationId: String,
    ): Response<Unit>

    @PUT("v1/spaces/{spaceId}/name")
    suspend fun updateSpaceName(
        @Path("spaceId") spaceId: String,
        @Body request: UpdateSpaceNameRequest,
    ): Space

    @DELETE("v1/spaces/{spaceId}")
    suspend fun deleteSpace(
        @Path("spaceId") spaceId: String,
    ): Response<Unit>

    /**
     * Unlike the nullable spaceId, includePermissions is never null, so it is always sent:
     * includePermissions=false unless the caller passes true.
     */
    @GET("v1/spaces")
    suspend fun getUserSpaces(
        @QueryMap pageParams: Map<String, String>,
        @Query("includePermissions")
        includePermissions: Boolean = false
    ): Page<Space>

    /**
     * Links the container to the space named in the request body; removeContainerFromSpace undoes
     * the link with the space id in the path.
     */
    @POST("v1/containers/{containerId}/spaces")
    suspend fun addContainerToSpace(
        @Path("containerId") containerId: String,
        @Body request: AddContainerToSpaceRequest,
    ): Response<Unit>

    @POST("v1/spaces")
    suspend fun createSpace(
        @Body request: CreateSpaceRequest,
    ): Space

    /**
     * The relative URL already carries includePermissions=true, and Retrofit appends pageParams
     * after it. For example, page=0 yields ?includePermissions=true&page=0, so this listing always
     * requests permissions.
     */
    @GET("v1/containers/{containerId}/spaces?includePermissions=true")
    suspend fun getContainerSpaces(
        @Path("containerId") containerId: String,
        @QueryMap pageParams: Map<String, String>,
    ): Page<Space>

    @DELETE("v1/containers/{containerId}/spaces/{spaceId}")
    suspend fun removeContainerFromSpace(
        @Path("containerId") containerId: String,
        @Path("spaceId") spaceId: String,
    ): Response<Unit>

    /**
     * Reads a space by share token; the two calls below list its invitations and members with the
     * same token plus paging values.
     */
    @GET("v1/shared/spaces/{shareToken}")
    suspend fun getSpaceByShareToken(
        @Path("shareToken") shareToken: String,
    ): Space

    @GET("v1/shared/spaces/{shareToken}/invitations")
    suspend fun getSpaceInvitationsByShareToken(
        @Path("shareToken") shareToken: String,
        @QueryMap pageParams: Map<String, String>,
    ): Page<SpaceInvitation>

    @GET("v1/shared/spaces/{shareToken}/members")
    suspend fun getSpaceMembersByShareToken(
        @Path("shareToken") shareToken: String,
        @QueryMap pageParams: Map<String, String>,
    ): Page<SpaceMember>

    @GET("v1/spaces/{spaceId}")
    suspend fun getSpaceById(
        @Path("spaceId") spaceId: String
    ): Space

    /**
     * Additional info can be set on a party here, or on an invitation through
     * updateInvitationAdditionalInfo, using the same request type.
     */
    @PUT("v1/containers/{containerId}/parties/{containerPartyId}/additional-info")
    suspend fun updateContainerPartyAdditionalInfo(
        @Path("containerId") containerId: String,
        @Path("containerPartyId") containerPartyId: String,
        @Body request: UpdateAdditionalInfoRequest,
    ): ContainerParty

    @PUT("v1/invitations/container/{invitationId}/additional-info")
    suspend fun updateInvitationAdditionalInfo(
        @Path("invitationId") invitationId: String,
        @Body request: UpdateAdditionalInfoRequest,
    ): ContainerInvitation
}
