/*
 * Exposes the container endpoints of the mobile API as suspend functions over one injected Ktor
 * HttpClient, covering listing, lookup, parties, invitations, files and signing. Every call runs
 * its request inside executeOrThrow. JSON replies are read with body(), while file downloads are
 * turned into a FileResource by asFileResource. Paths are relative, so the host comes from however
 * the injected client is configured. The class holds no state of its own beyond the client, so
 * calls need no set order.
 */
package io.quasazo.api.mobile.client.protected_

import io.quasazo.api.container.v3.ContainerQueryFilter
import io.quasazo.api.container.v3.ContainerQuerySearchCriteria
import io.quasazo.api.container.v3.CountryCode
import io.quasazo.api.container.v3.toMap
import io.quasazo.api.mobile.client.FileResource
import io.quasazo.api.mobile.client.executeOrThrow
import io.quasazo.api.mobile.model.ContainerAddMeAsPartyRequestDto
import io.quasazo.api.mobile.model.ContainerChangePartyRoleRequestDto
import io.quasazo.api.mobile.model.ContainerDto
import io.quasazo.api.mobile.model.ContainerInvitePartiesRequestDto
import io.quasazo.api.mobile.model.ContainerInviteeDto
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.api.mobile.model.MobileIdSignContainerRequestDto
import io.quasazo.api.mobile.model.PublishContainerRequestDto
import io.quasazo.api.mobile.model.RenameContainerRequestDto
import io.quasazo.api.mobile.model.SigningSessionDto
import io.quasazo.api.mobile.model.SmartIdSignContainerRequestDto
import io.quasazo.api.model.Page
import io.quasazo.api.model.Pageable
import io.quasazo.android.Pages.asQueryMap
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData

class ContainersApi(private val httpClient: HttpClient) {
    /**
     * Pages containers with optional filtering and search, and every argument defaults to an empty
     * instance.
     */
    suspend fun getContainers(
        filter: ContainerQueryFilter = ContainerQueryFilter(),
        searchCriteria: ContainerQuerySearchCriteria = ContainerQuerySearchCriteria(),
        pageable: Pageable = Pageable(),
    ): Page<ContainerListItemDto> = executeOrThrow {
        // Pairs from filter, search criteria and paging go into the query string in that order.
        // append adds a key rather than replacing it, so a key produced by two sources is sent
        // twice.
        httpClient.get("v1/containers") {
            url {
                (filter.toMap().toList() + searchCriteria.toMap().toList() + pageable.asQueryMap().toList())
                    .forEach { (key, value) -> parameters.append(key, value) }
            }
        }.body()
    }

    suspend fun getContainer(containerId: String) = executeOrThrow<ContainerDto> {
        httpClient.get("v1/containers/$containerId").body()
    }

    /**
     * The HttpResponse from the block is the executeOrThrow result but is dropped, so callers get
     * Unit and only failures surface.
     */
    suspend fun deleteContainer(containerId: String) {
        executeOrThrow {
            httpClient.delete("v1/containers/$containerId")
        }
    }

    suspend fun renameContainer(containerId: String, name: String) = executeOrThrow<ContainerDto> {
        httpClient.put("v1/containers/$containerId/name") {
            setBody(RenameContainerRequestDto(name))
        }.body()
    }

    /**
     * The body is always sent, even when message is null, which is the default.
     */
    suspend fun publishContainer(containerId: String, message: String? = null) = executeOrThrow<ContainerDto> {
        httpClient.post("v1/containers/$containerId/publish") {
            setBody(PublishContainerRequestDto(message))
        }.body()
    }

    suspend fun inviteParties(containerId: String, invitees: List<ContainerInviteeDto>) =
        executeOrThrow<ContainerDto> {
            httpClient.post("v1/containers/$containerId/invitations") {
                setBody(ContainerInvitePartiesRequestDto(invitees))
            }.body()
        }

    /**
     * Unit is fixed explicitly, so the lambda's trailing response is discarded rather than
     * deserialized.
     */
    suspend fun cancelInvitation(containerId: String, invitationId: String) = executeOrThrow<Unit> {
        httpClient.delete("v1/containers/$containerId/invitations/$invitationId")
    }

    suspend fun updatePartyRole(containerId: String, partyId: String, role: ContainerPartyRole) =
        executeOrThrow<ContainerDto> {
            httpClient.put("v1/containers/$containerId/parties/$partyId") {
                setBody(ContainerChangePartyRoleRequestDto(role))
            }.body()
        }

    suspend fun deleteParty(containerId: String, partyId: String) {
        executeOrThrow {
            httpClient.delete("v1/containers/$containerId/parties/$partyId")
        }
    }

    /**
     * Adds the calling user as a party under the given role. The path uses "me" instead of a party
     * id.
     */
    suspend fun addMe(containerId: String, role: ContainerPartyRole) = executeOrThrow<ContainerDto> {
        httpClient.post("v1/containers/$containerId/parties/me") {
            setBody(ContainerAddMeAsPartyRequestDto(role))
        }.body()
    }

    suspend fun removeMe(containerId: String) {
        executeOrThrow {
            httpClient.delete("v1/containers/$containerId/parties/me")
        }
    }

    /**
     * Uploads all files in one multipart request built by buildFormData and returns the updated
     * container.
     */
    suspend fun addFiles(containerId: String, files: List<FileResource>) = executeOrThrow<ContainerDto> {
        httpClient.submitFormWithBinaryData(
            "v1/containers/$containerId/files",
            formData = buildFormData(files),
        ).body()
    }

    suspend fun deleteFile(containerId: String, fileId: String) {
        executeOrThrow {
            httpClient.delete("v1/containers/$containerId/files/$fileId")
        }
    }

    suspend fun downloadOutput(containerId: String) = executeOrThrow<FileResource> {
        // The reply is not deserialized. Its headers and raw bytes become a FileResource.
        httpClient.get("v1/containers/$containerId/output") { }.asFileResource()
    }

    suspend fun downloadContainerFile(containerId: String, fileId: String) = executeOrThrow<FileResource> {
        httpClient.get("v1/containers/$containerId/files/$fileId") { }.asFileResource()
    }

    private suspend fun HttpResponse.asFileResource(): FileResource {
        // The response must carry a Content-Disposition header, because !! throws when getAll
        // returns null. Several such headers are joined with ";" and parsed as one value. A
        // missing filename parameter falls back to "file".
        val filename = ContentDisposition
            .parse(this.headers.getAll(HttpHeaders.ContentDisposition)!!.joinToString(";")).parameter("filename")
            ?: "file"

        // Parsing and re-printing the header normalizes its text. When the header is absent, the
        // fallback "application/octet-stream" is used.
        val contentType = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it).toString() }
            ?: "application/octet-stream"

        // The whole body is read into memory before the FileResource is built.
        val contentBytes = readBytes()
        return FileResource(filename, contentBytes, contentType)
    }

    // Each file becomes a "file" part with its own disposition and content type headers.
    private fun buildFormData(files: List<FileResource>): List<PartData> = formData {
        files.forEach { resource ->
            append("file", resource.content, Headers.build {
                // The disposition carries only the filename, and the part name "file" comes from
                // the append key above.
                append(HttpHeaders.ContentDisposition, "filename=\"${resource.filename}\"")
                append(HttpHeaders.ContentType, resource.contentType)
            })
        }
    }

    /**
     * Posts with no request body and returns the updated container.
     */
    suspend fun signContainer(containerId: String) = executeOrThrow<ContainerDto> {
        httpClient.post("v1/containers/$containerId/signatures").body()
    }

    /**
     * Starts a Mobile-ID signing session from the identity and phone numbers, and returns the
     * session rather than the container.
     */
    suspend fun signWithMobileId(containerId: String, identityNumber: String, phoneNumber: String) =
        executeOrThrow<SigningSessionDto> {
            httpClient.post("v1/containers/$containerId/signatures/mobile-id") {
                setBody(MobileIdSignContainerRequestDto(identityNumber, phoneNumber))
            }.body()
        }

    /**
     * Starts a Smart-ID signing session keyed by country code and identity number.
     */
    suspend fun signWithSmartId(containerId: String, countryCode: CountryCode, identityNumber: String) =
        executeOrThrow<SigningSessionDto> {
            httpClient.post("v1/containers/$containerId/signatures/smart-id") {
                setBody(SmartIdSignContainerRequestDto(countryCode, identityNumber))
            }.body()
        }

    /**
     * Reads one signing session under the same signatures path used to start it.
     */
    suspend fun getSigningSession(containerId: String, sessionId: String) = executeOrThrow<SigningSessionDto> {
        httpClient.get("v1/containers/$containerId/signatures/$sessionId").body()
    }
}
