/*
 * Gathers five REST interfaces into one singleton of suspend calls for containers, files, signing
 * sessions, spaces, invitations, identity, customer and subscriptions. The interfaces are made
 * once from the injected adapter and shared by every call. Most methods build a request object
 * from plain arguments and forward it. The result is returned as decoded, or, for paged lists,
 * only the `content` of one page fetched with the shared default pageable. Calls that return
 * nothing check the raw response with throwIfError. Download calls take a raw ResponseBody, which
 * asFileResource turns into a name, MIME type, size and stream, and asByteArrayFileResource reads
 * fully into memory while reporting progress to an optional listener.
 */
package io.quasazo.agrelloid.android.api.pub

import android.util.Log
import io.quasazo.agrelloid.android.api.pub.dto.AddContainerFileRequest
import io.quasazo.agrelloid.android.api.pub.dto.SignatureExtension
import io.quasazo.agrelloid.android.api.pub.dto.UpdateAdditionalInfoRequest
import io.quasazo.agrelloid.android.api.pub.dto.AddContainerToSpaceRequest
import io.quasazo.agrelloid.android.api.pub.dto.AndroidPricingPlan
import io.quasazo.agrelloid.android.api.pub.dto.ConfirmSubscriptionPurchaseRequest
import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.ContainerFile
import io.quasazo.agrelloid.android.api.pub.dto.ContainerInvitation
import io.quasazo.agrelloid.android.api.pub.dto.ContainerInvitee
import io.quasazo.agrelloid.android.api.pub.dto.ContainerParty
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission
import io.quasazo.agrelloid.android.api.pub.dto.CreateContainerRequest
import io.quasazo.agrelloid.android.api.pub.dto.CreateSpaceRequest
import io.quasazo.agrelloid.android.api.pub.dto.Customer
import io.quasazo.agrelloid.android.api.pub.dto.File
import io.quasazo.agrelloid.android.api.pub.dto.Identity
import io.quasazo.agrelloid.android.api.pub.dto.InviteToContainerRequest
import io.quasazo.agrelloid.android.api.pub.dto.InviteToSpaceRequest
import io.quasazo.agrelloid.android.api.pub.dto.Pageable
import io.quasazo.agrelloid.android.api.pub.dto.Pages.asQueryMap
import io.quasazo.agrelloid.android.api.pub.dto.SigningSession
import io.quasazo.agrelloid.android.api.pub.dto.Space
import io.quasazo.agrelloid.android.api.pub.dto.SpaceInvitation
import io.quasazo.agrelloid.android.api.pub.dto.SpaceInvitee
import io.quasazo.agrelloid.android.api.pub.dto.SpaceMember
import io.quasazo.agrelloid.android.api.pub.dto.SpacePermission
import io.quasazo.agrelloid.android.api.pub.dto.StartMobileIdSigningSessionRequest
import io.quasazo.agrelloid.android.api.pub.dto.StartSmartIdSigningSessionRequest
import io.quasazo.agrelloid.android.api.pub.dto.UpdateContainerNameRequest
import io.quasazo.agrelloid.android.api.pub.dto.UpdateContainerPartyPermissionsRequest
import io.quasazo.agrelloid.android.api.pub.dto.UpdateIdentityDisplayNameRequest
import io.quasazo.agrelloid.android.api.pub.dto.UpdateSpaceMemberPermissions
import io.quasazo.agrelloid.android.api.pub.dto.UpdateSpaceNameRequest
import io.quasazo.agrelloid.android.api.pub.rest.ContainerApi
import io.quasazo.agrelloid.android.api.pub.rest.CustomerApi
import io.quasazo.agrelloid.android.api.pub.rest.FileApi
import io.quasazo.agrelloid.android.api.pub.rest.IdentityApi
import io.quasazo.agrelloid.android.api.pub.rest.SubscriptionApi
import io.quasazo.agrelloid.android.api.util.ResponseUtils.throwIfError
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * With singleton scope, one instance and one set of API proxies are shared by everything injected
 * from the same component.
 */
@Singleton
class PublicApiService @Inject constructor(adapter: PublicApiRestAdapter) {

    companion object {

        /**
         * Uses find, so the header only has to contain "attachment;" followed by a double-quoted
         * filename somewhere in it. An inline disposition or an unquoted filename gives no match,
         * and the caller falls back to its default name. An empty quoted value such as filename=""
         * does match and yields an empty name, not the default.
         */
        private val CONTENT_DISPOSITION_PATTERN: Pattern = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"")

        /**
         * Reads the whole response body into memory, so the full file must fit in the heap. Any
         * error from asFileResource, such as a missing body, is thrown before any bytes are read.
         */
        private fun asByteArrayFileResource(
                response: Response<ResponseBody>,
                defaultName: String,
                progressListener: DownloadProgressListener? = null
        ): FileResource<ByteArray> {
            val resource = asFileResource(response, defaultName)

            val outputStream = ByteArrayOutputStream()

            // The buffer is 4096 bytes. The reported size only serves as the progress total; it
            // doesn't limit how much is read, and reading runs until the stream ends.
            copy(resource.resource, outputStream, 4096, resource.size, progressListener)

            // The size field keeps the value from the response, not the number of bytes actually
            // read. When the server sends no length it stays -1 even though the array is filled.
            return FileResource(resource.fileName, resource.mimeType, resource.size, outputStream.toByteArray())
        }

        /**
         * Copies in chunks until read returns -1, writing exactly the n bytes each read delivered.
         * The listener gets the running total after every chunk. For a 10000-byte body and a 4096
         * buffer, if each read fills the buffer, the updates are 4096, 8192 and 10000. Shorter
         * reads give more, smaller steps.
         */
        private fun copy(input: InputStream, output: OutputStream, bufferSize: Int, totalSize: Long, listener: DownloadProgressListener? = null) {
            val buffer = ByteArray(bufferSize)

            var count: Long = 0
            while (true) {

                val n = input.read(buffer)
                if (-1 == n)
                    return

                output.write(buffer, 0, n)
                count += n

                // Runs in the caller's coroutine after each write, so a slow listener slows the
                // download. The total is passed as given, which can be -1.
                listener?.onProgressUpdate(count, totalSize)
            }
        }


        /**
         * Returns an open stream that the caller must consume; nothing here reads or closes it.
         * Retrofit gives a null body for an unsuccessful HTTP status, so an error response
         * surfaces here as IOException("no content") rather than as an HTTP error.
         */
        fun asFileResource(response: Response<ResponseBody>, defaultName: String): FileResource<InputStream> {
            val contentDisposition = response.headers().get("Content-Disposition")
            // The name comes from the Content-Disposition header when it matches the pattern.
            // Otherwise, and also when the header is absent, the caller's default name is used.
            val fileName = (contentDisposition?.let { parseContentDisposition(it) } ?: defaultName)

            val body = response.body() ?: throw IOException("no content")

            // A body without a Content-Type is labelled as generic binary.
            val mimeType = body.contentType()?.toString() ?: "application/octet-stream";
            // OkHttp reports -1 here when the length is unknown, for example with chunked
            // transfer. That -1 flows into FileResource.size and into progress totals.
            val size = body.contentLength();
            val inputStream = body.byteStream()

            return FileResource(
                    fileName,
                    mimeType,
                    size,
                    inputStream
            )
        }

        /**
         * Returns the first captured quoted filename, or null when the pattern doesn't match,
         * which lets the caller's elvis pick the default.
         */
        private fun parseContentDisposition(contentDisposition: String): String? {
            try {
                val m = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition)
                if (m.find()) {
                    return m.group(1)
                }
            } catch (e: IllegalStateException) {
                // ignore
            }

            return null
        }
    }

    /**
     * Each proxy is created once, when the service is constructed, and reused for every call.
     */
    private val containerApi: ContainerApi = adapter.create(ContainerApi::class.java)
    private val fileApi: FileApi = adapter.create(FileApi::class.java)
    private val identityApi: IdentityApi = adapter.create(IdentityApi::class.java)
    private val customerApi: CustomerApi = adapter.create(CustomerApi::class.java)
    private val subscriptionApi: SubscriptionApi = adapter.create(SubscriptionApi::class.java)

    /**
     * Every list method passes this same value, so each returns only the single page it describes.
     * None of them asks for further pages.
     */
    private val defaultPageable = Pageable(0, 100)

    suspend fun getContainer(containerId: String): Container {
        return containerApi.getContainer(containerId)
    }

    /**
     * A null spaceId lists the caller's containers. A non-null one gives the same result as
     * getSpaceContainers.
     */
    suspend fun listContainers(spaceId: String? = null): List<Container> {
        if (spaceId != null) {
            return containerApi.getSpaceContainers(spaceId, defaultPageable.asQueryMap()).content
        }

        return containerApi.getContainers(defaultPageable.asQueryMap()).content
    }

    /**
     * With the defaults, the container is created with no files and the spaceId is forwarded as
     * null. The payment flag is passed through unchanged.
     */
    suspend fun createContainer(containerName: String, skipExtraPaymentConfirmation: Boolean, fileIds: List<String> = emptyList(), spaceId: String? = null): Container {
        return containerApi.createContainer(CreateContainerRequest(containerName, fileIds), skipExtraPaymentConfirmation, spaceId)
    }

    suspend fun deleteContainer(containerId: String) {
        // The response carries no body, so it is only checked with throwIfError instead of being
        // decoded. The same pattern is used by every method that returns Unit below.
        containerApi.deleteContainer(containerId).throwIfError()
    }

    suspend fun updateDisplayName(name: String) {
        identityApi.updateDisplayName(UpdateIdentityDisplayNameRequest(name)).throwIfError()
    }

    suspend fun updateContainerName(containerId: String, containerName: String): Container {
        return containerApi.updateContainerName(containerId, UpdateContainerNameRequest(containerName))
    }

    suspend fun publishContainer(containerId: String): Container {
        return containerApi.publishContainer(containerId)
    }

    suspend fun uploadFile(name: String, mimeType: String, bytes: ByteArray): File {
        // The whole file is sent from memory as a multipart part named "file", with the given name
        // as its filename. toMediaType throws IllegalArgumentException if mimeType is not a valid
        // media type string, before any request is made.
        val filePart = MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(mimeType.toMediaType()))
        return fileApi.uploadFile(filePart)
    }

    /**
     * The fileId here is the id of a File returned earlier by uploadFile, attached to the
     * container through a request object.
     */
    suspend fun addContainerFile(containerId: String, fileId: String): ContainerFile {
        return containerApi.addContainerFile(containerId, AddContainerFileRequest(fileId))
    }

    suspend fun deleteContainerFile(containerId: String, containerFileId: String) {
        return containerApi.deleteContainerFile(containerId, containerFileId).throwIfError()
    }

    suspend fun updateContainerPartyPermissions(containerId: String, containerPartyId: String, permissions: Set<ContainerPermission>): ContainerParty {
        return containerApi.updateContainerPartyPermissions(containerId, containerPartyId, UpdateContainerPartyPermissionsRequest(permissions))
    }

    suspend fun deleteContainerParty(containerId: String, containerPartyId: String) {
        return containerApi.deleteContainerParty(containerId, containerPartyId).throwIfError()
    }

    suspend fun signContainer(containerId: String, skipExtraPaymentConfirmation: Boolean): SigningSession {
        // The fixed true third argument is not exposed to callers. The Smart-ID and Mobile-ID
        // variants below don't take it.
        return containerApi.createSigningSession(containerId, skipExtraPaymentConfirmation, true)
    }

    suspend fun signWithSmartId(containerId: String, identityNumber: String, countryCode: String, skipExtraPaymentConfirmation: Boolean): SigningSession {
        // The returned session's id, together with the same containerId, is what
        // getSmartIdSigningSession takes to read that session again.
        return containerApi.createSmartIdSigningSession(containerId, skipExtraPaymentConfirmation, StartSmartIdSigningSessionRequest(identityNumber, countryCode))
    }

    suspend fun getSmartIdSigningSession(containerId: String, signingSessionId: String): SigningSession {
        return containerApi.getSmartIdSigningSession(containerId, signingSessionId)
    }

    suspend fun signWithMobileId(containerId: String, identityNumber: String, phoneNumber: String, skipExtraPaymentConfirmation: Boolean): SigningSession {
        Log.d(TAG, "!!!! " + skipExtraPaymentConfirmation)
        return containerApi.createMobileIdSigningSession(containerId, skipExtraPaymentConfirmation, StartMobileIdSigningSessionRequest(identityNumber, phoneNumber))
    }

    /**
     * The Mobile-ID counterpart of getSmartIdSigningSession: it reads the session created by
     * signWithMobileId by container and session id.
     */
    suspend fun getMobileIdSigningSession(containerId: String, signingSessionId: String): SigningSession {
        return containerApi.getMobileIdSigningSession(containerId, signingSessionId)
    }

    /**
     * When no usable header name arrives, the container id becomes the name. ".asice" is appended
     * unless already present, and the check is case-sensitive: "abc" becomes "abc.asice",
     * "x.asice" stays as it is, and "x.ZIP" becomes "x.ZIP.asice".
     */
    suspend fun downloadContainerArchive(containerId: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        val response =  containerApi.downloadContainer(containerId)
        val resource = asByteArrayFileResource(response, containerId, progressListener)
        if (!resource.fileName.endsWith(".asice")) {
            resource.fileName += ".asice"
        }

        return resource
    }

    /**
     * Same as downloadContainerArchive, but the share token is the fallback name. A missing header
     * therefore yields "<token>.asice".
     */
    suspend fun downloadSharedContainerArchive(shareToken: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        val response =  containerApi.downloadSharedContainer(shareToken)
        val resource = asByteArrayFileResource(response, shareToken, progressListener)
        if (!resource.fileName.endsWith(".asice")) {
            resource.fileName += ".asice"
        }

        return resource
    }

    /**
     * Unlike the archive downloads, no extension is added. A missing header leaves the bare
     * container id as the file name.
     */
    suspend fun downloadContainerPdf(containerId: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        return asByteArrayFileResource(containerApi.downloadContainerPdf(containerId), containerId, progressListener)
    }

    suspend fun downloadSharedContainerPdf(shareToken: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        return asByteArrayFileResource(containerApi.downloadSharedContainerPdf(shareToken), shareToken, progressListener)
    }

    /**
     * The container file id, not the container id, is the fallback name for this and the three
     * single-file downloads below.
     */
    suspend fun downloadContainerFile(containerId: String, containerFileId: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        return asByteArrayFileResource(containerApi.downloadContainerFile(containerId, containerFileId), containerFileId, progressListener)
    }

    suspend fun downloadSharedContainerFile(shareToken: String, containerFileId: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        return asByteArrayFileResource(containerApi.downloadSharedContainerFile(shareToken, containerFileId), containerFileId, progressListener)
    }

    suspend fun downloadContainerFilePdf(containerId: String, containerFileId: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        return asByteArrayFileResource(containerApi.downloadContainerFilePdf(containerId, containerFileId), containerFileId, progressListener)
    }

    suspend fun downloadSharedContainerFilePdf(shareToken: String, containerFileId: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        return asByteArrayFileResource(containerApi.downloadSharedContainerFilePdf(shareToken, containerFileId), containerFileId, progressListener)
    }

    suspend fun confirmSubscriptionPurchase(packageName: String, subscriptionId: String, purchaseToken: String) {
        // The purchase is sent with its package, subscription id and token. Only success or
        // failure is checked.
        return subscriptionApi.confirmSubscriptionPurchase(ConfirmSubscriptionPurchaseRequest(packageName, subscriptionId, purchaseToken)).throwIfError()
    }

    suspend fun listAndroidPricingPlans(): List<AndroidPricingPlan> {
        // Unwraps the list from its response object; no paging is applied here.
        return subscriptionApi.listAndroidPricingPlans().pricingPlans
    }

    suspend fun getMyIdentity(): Identity {
        return identityApi.getMyIdentity()
    }

    suspend fun deleteMyIdentity() {
        identityApi.deleteMyIdentity().throwIfError()
    }

    suspend fun downloadVisualSignature(hash: String, progressListener: DownloadProgressListener? = null): FileResource<ByteArray> {
        // The fallback name is built from the hash, e.g. hash "ab12" gives "sig-ab12.png" when the
        // response has no matching header.
        return asByteArrayFileResource(identityApi.downloadVisualSignature(hash), "sig-${hash}.png", progressListener)
    }

    suspend fun getSharedContainer(shareToken: String): Container {
        return containerApi.getSharedContainer(shareToken)
    }

    suspend fun removeMeFromContainer(containerId: String) {
        return containerApi.removeMeFromContainer(containerId).throwIfError()
    }

    suspend fun getCustomer(): Customer {
        return customerApi.getMyCustomer()
    }

    suspend fun getUserSpaces(includePermissions: Boolean = false): List<Space> {
        // includePermissions is forwarded as is; it defaults to false.
        return containerApi.getUserSpaces(defaultPageable.asQueryMap(), includePermissions).content
    }

    suspend fun getContainerSpaces(containerId: String): List<Space> {
        return containerApi.getContainerSpaces(containerId, defaultPageable.asQueryMap()).content
    }

    suspend fun addContainerToSpace(containerId: String, spaceId: String) {
        containerApi.addContainerToSpace(containerId, AddContainerToSpaceRequest(spaceId)).throwIfError()
    }

    suspend fun removeContainerFromSpace(containerId: String, spaceId: String) {
        containerApi.removeContainerFromSpace(containerId, spaceId).throwIfError()
    }

    suspend fun getSpaceContainers(spaceId: String): List<Container> {
        return containerApi.getSpaceContainers(spaceId, defaultPageable.asQueryMap()).content
    }

    suspend fun createSpace(name: String): Space {
        return containerApi.createSpace(CreateSpaceRequest(name))
    }

    suspend fun deleteSpace(spaceId: String) {
        containerApi.deleteSpace(spaceId).throwIfError()
    }

    suspend fun updateSpaceName(spaceId: String, newName: String): Space {
        return containerApi.updateSpaceName(spaceId, UpdateSpaceNameRequest(newName))
    }

    suspend fun getSpaceById(spaceId: String): Space {
        return containerApi.getSpaceById(spaceId)
    }

    suspend fun getSpaceByShareToken(shareToken: String): Space {
        return containerApi.getSpaceByShareToken(shareToken)
    }

    suspend fun getSpaceMembers(spaceId: String): List<SpaceMember> {
        return containerApi.getSpaceMembers(spaceId, defaultPageable.asQueryMap()).content
    }

    suspend fun getSpaceMembersByShareToken(shareToken: String): List<SpaceMember> {
        return containerApi.getSpaceMembersByShareToken(shareToken, defaultPageable.asQueryMap()).content
    }

    suspend fun getSpaceInvitations(spaceId: String): List<SpaceInvitation> {
        return containerApi.getSpaceInvitations(spaceId, defaultPageable.asQueryMap()).content
    }

    suspend fun getSpaceInvitationsByShareToken(shareToken: String): List<SpaceInvitation> {
        return containerApi.getSpaceInvitationsByShareToken(shareToken, defaultPageable.asQueryMap()).content
    }

    suspend fun getSpaceMember(spaceId: String, memberId: String): SpaceMember {
        return containerApi.getSpaceMember(spaceId, memberId)
    }

    suspend fun updateSpaceMemberPermissions(spaceId: String, memberId: String, permissions: Set<SpacePermission>): SpaceMember {
        return containerApi.updateSpaceMemberPermissions(spaceId, memberId, UpdateSpaceMemberPermissions(permissions))
    }

    suspend fun inviteToSpace(spaceId: String, email: String, permissions: Set<SpacePermission>) {
        // Wraps the single email and its permissions in a one-element invitee list, since the
        // request type takes a list.
        containerApi.inviteToSpace(spaceId, InviteToSpaceRequest(listOf(SpaceInvitee(email, permissions)))).throwIfError()
    }

    suspend fun removeSpaceMember(spaceId: String, memberId: String) {
        containerApi.removeSpaceMember(spaceId, memberId).throwIfError()
    }

    suspend fun leaveSpace(spaceId: String) {
        containerApi.leaveSpace(spaceId).throwIfError()
    }

    suspend fun getIdentitySpaceInvitations(): List<SpaceInvitation> {
        // Expired invitations are dropped on the client after the single page is fetched. The
        // result can therefore hold fewer items than the page size, even when more unexpired
        // invitations exist on later pages.
        return containerApi.getIdentitySpaceInvitations(defaultPageable.asQueryMap()).content.filter { !it.expired }
    }

    suspend fun acceptSpaceInvitation(invitationId: String) {
        containerApi.acceptSpaceInvitation(invitationId).throwIfError()
    }

    suspend fun declineSpaceInvitation(invitationId: String) {
        containerApi.declineSpaceInvitation(invitationId).throwIfError()
    }

    suspend fun inviteToContainer(containerId: String, email: String, permissions: Set<ContainerPermission>, sendOut: Boolean = false) {
        // Invites one email as a one-element list. sendOut defaults to false and is forwarded
        // unchanged.
        containerApi.inviteToContainer(containerId, InviteToContainerRequest(listOf(ContainerInvitee(email, permissions)), sendOut)).throwIfError()
    }

    suspend fun getIdentityContainerInvitations(): List<ContainerInvitation> {
        // Same client-side expiry filter over one page as getIdentitySpaceInvitations, applied to
        // container invitations.
        return containerApi.getIdentityContainerInvitations(defaultPageable.asQueryMap()).content.filter { !it.expired }
    }

    suspend fun acceptContainerInvitation(invitationId: String) {
        containerApi.acceptContainerInvitation(invitationId).throwIfError()
    }

    suspend fun declineContainerInvitation(invitationId: String) {
        containerApi.declineContainerInvitation(invitationId).throwIfError()
    }

    suspend fun getContainerInvitation(invitationId: String): ContainerInvitation {
        return containerApi.getContainerInvitation(invitationId)
    }

    /**
     * `downloaded` is the cumulative byte count so far. `total` is the response's declared length,
     * or -1 when the server sent none.
     */
    interface DownloadProgressListener {
        fun onProgressUpdate(downloaded: Long, total: Long)
    }

    /**
     * Wraps the extension in a request object and returns the updated party as decoded.
     */
    suspend fun updateContainerPartyAdditionalInfo(containerId: String, containerPartyId: String, additionalInfo: SignatureExtension): ContainerParty =
        containerApi.updateContainerPartyAdditionalInfo(containerId, containerPartyId, UpdateAdditionalInfoRequest(additionalInfo))

    /**
     * Same wrapping as the party variant, but addressed by invitation id alone, with no container
     * id.
     */
    suspend fun updateInvitationAdditionalInfo(invitationId: String, additionalInfo: SignatureExtension): ContainerInvitation =
        containerApi.updateInvitationAdditionalInfo(invitationId, UpdateAdditionalInfoRequest(additionalInfo))
}
