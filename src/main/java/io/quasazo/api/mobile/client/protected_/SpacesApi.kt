/*
 * A client for space endpoints. It reads a space and its containers, renames or deletes a space,
 * manages members, and uploads a file to create a container. Every method sends one request
 * through the injected HttpClient inside executeOrThrow, on a path built from the space id. Most
 * methods decode the response into a DTO; the delete calls discard it. Container listing turns
 * filter, search and paging objects into query parameters, and container creation sends a two-part
 * multipart form built by buildFormData.
 */
package io.quasazo.api.mobile.client.protected_

import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerQueryFilter
import io.quasazo.api.container.v3.ContainerQuerySearchCriteria
import io.quasazo.api.container.v3.toMap
import io.quasazo.api.mobile.Serializers
import io.quasazo.api.mobile.client.FileResource
import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.client.executeOrThrow
import io.quasazo.api.mobile.model.AddSpaceMembersRequestDto
import io.quasazo.api.mobile.model.ContainerDto
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.CreateContainerRequestDto
import io.quasazo.api.mobile.model.RenameSpaceRequestDto
import io.quasazo.api.mobile.model.SpaceChangeMemberRoleRequestDto
import io.quasazo.api.mobile.model.SpaceDto
import io.quasazo.api.mobile.model.SpaceMemberRole
import io.quasazo.api.model.Page
import io.quasazo.api.model.Pageable
import io.quasazo.android.Pages.asQueryMap
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import kotlinx.serialization.encodeToString

private const val V1_SPACES: String = "v1/spaces"

class SpacesApi(private val httpClient: HttpClient) {

    @Throws(MobileApiException::class)
    suspend fun getSpaceContainers(
        spaceId: String,
        filter: ContainerQueryFilter = ContainerQueryFilter(),
        searchCriteria: ContainerQuerySearchCriteria = ContainerQuerySearchCriteria(),
        pageable: Pageable = Pageable()
    ): Page<ContainerListItemDto> = executeOrThrow {
        httpClient.get("v1/spaces/$spaceId/containers") {
            url {
                // Each map is flattened to key/value pairs and appended. append adds values rather
                // than replacing them, so a key that appears in more than one source is sent once
                // for each source.
                filter.toMap().toList().forEach { (key, value) ->
                    parameters.append(key, value)
                }
                searchCriteria.toMap().toList().forEach { (key, value) ->
                    parameters.append(key, value)
                }
                // Paging parameters go last and only affect the order of the query string. With
                // the default Pageable, whatever its map holds is still sent.
                pageable.asQueryMap().toList().forEach { (key, value) ->
                    parameters.append(key, value)
                }
            }
        }.body()
    }

    @Throws(MobileApiException::class)
    suspend fun getSpace(spaceId: String): SpaceDto = executeOrThrow {
        // body() takes its target type, SpaceDto, from the function's return type.
        httpClient.get("v1/spaces/$spaceId").body()
    }

    @Throws(MobileApiException::class)
    suspend fun deleteSpace(spaceId: String) {
        // The response body is never read, and success returns Unit.
        executeOrThrow {
            httpClient.delete("v1/spaces/$spaceId")
        }
    }

    @Throws(MobileApiException::class)
    suspend fun renameSpace(spaceId: String, name: String): SpaceDto =
        executeOrThrow {
            httpClient.put("v1/spaces/$spaceId/name") {
                // The new name goes in the request body, not the path. The method returns the
                // space as the server sends it back.
                setBody(RenameSpaceRequestDto(name = name))
            }.body()
        }

    @Throws(MobileApiException::class)
    suspend fun addMember(
        spaceId: String,
        userId: String,
        role: SpaceMemberRole,
    ): SpaceDto = executeOrThrow {
        // Only the space id is in the path; the user to add and their role travel in the body.
        httpClient.post("v1/spaces/$spaceId/members") {
            setBody(AddSpaceMembersRequestDto(userId = userId, role = role))
        }.body()
    }

    @Throws(MobileApiException::class)
    suspend fun updateMemberRole(
        spaceId: String,
        memberId: String,
        role: SpaceMemberRole,
    ): SpaceDto = executeOrThrow {
        // This differs from addMember: the member id is part of the path, and only the role is in
        // the body.
        httpClient.put("v1/spaces/$spaceId/members/$memberId/role") {
            setBody(SpaceChangeMemberRoleRequestDto(role = role))
        }.body()
    }

    @Throws(MobileApiException::class)
    suspend fun removeMember(spaceId: String, memberId: String) {
        executeOrThrow {
            httpClient.delete("v1/spaces/$spaceId/members/$memberId")
        }
    }

    @Throws(MobileApiException::class)
    suspend fun leaveSpace(spaceId: String) {
        executeOrThrow {
            // The literal segment "me" takes the place of a member id, so the caller leaves
            // through the same member route as removeMember without knowing their own id.
            httpClient.delete("v1/spaces/$spaceId/members/me")
        }
    }

    @Throws(MobileApiException::class)
    suspend fun createContainer(
        spaceId: String,
        name: String,
        outputType: ContainerOutputType,
        file: FileResource
    ): ContainerDto =
        executeOrThrow {
            // MultiPartFormDataContent sets the multipart/form-data content type with its
            // boundary, so no content type is set here.
            httpClient.post("v1/spaces/$spaceId/containers/file") {
                setBody(
                    MultiPartFormDataContent(
                        buildFormData(
                            file,
                            CreateContainerRequestDto(
                                name = name,
                                outputType = outputType
                            )
                        )
                    )
                )
            }.body()
        }

    // Multipart body: the raw file part plus a JSON "data" part describing the container
    private fun buildFormData(
        file: FileResource,
        data: CreateContainerRequestDto
    ): List<PartData> =
        formData {
            // The file part carries the raw content under the form name "file", with its own
            // filename and content type headers.
            append(
                "file",
                file.content,
                Headers.build {
                    // The filename is placed inside quotes. For example, report.pdf gives
                    // filename="report.pdf".
                    append(HttpHeaders.ContentDisposition, "filename=\"${file.filename}\"")
                    append(HttpHeaders.ContentType, file.contentType)
                }
            )
            // The container metadata is encoded as a JSON string with Serializers.json and
            // labelled application/json, so it arrives as a separate part from the file bytes.
            append(
                "data",
                Serializers.json.encodeToString(data),
                Headers.build {
                    append(HttpHeaders.ContentType, "application/json")
                }
            )
        }
}
