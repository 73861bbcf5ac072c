/*
 * Client for the workspace endpoints under v1/workspaces: listing and reading workspaces,
 * creating, renaming and deleting them, adding spaces, and managing members, ownership and
 * invitations. Each method builds a relative path from the workspace, member or invitation id and
 * sends the request through the shared HttpClient inside executeOrThrow. It then either decodes
 * the body into the matching DTO or returns Unit. Ids are interpolated into the paths as given.
 */
package io.quasazo.api.mobile.client.protected_

import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.client.executeOrThrow
import io.quasazo.api.mobile.model.CreateSpaceRequestDto
import io.quasazo.api.mobile.model.CreateWorkspaceRequestDto
import io.quasazo.api.mobile.model.InviteWorkspaceMemberRequestDto
import io.quasazo.api.mobile.model.RenameWorkspaceRequestDto
import io.quasazo.api.mobile.model.SpaceDto
import io.quasazo.api.mobile.model.UpdateWorkspaceMemberRoleDto
import io.quasazo.api.mobile.model.UpdateWorkspaceOwnerDto
import io.quasazo.api.mobile.model.WorkspaceDto
import io.quasazo.api.mobile.model.WorkspaceListItemDto
import io.quasazo.api.model.Page
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody

private const val V1_WORKSPACES = "v1/workspaces"

class WorkspacesApi(
    private val httpClient: HttpClient,
) {

    @Throws(MobileApiException::class)
    suspend fun getWorkspaces(): Page<WorkspaceListItemDto> = executeOrThrow {
        // The list comes back wrapped in Page, but no paging parameters are sent from here.
        httpClient.get("v1/workspaces").body()
    }

    @Throws(MobileApiException::class)
    suspend fun getWorkspace(workspaceId: String): WorkspaceDto = executeOrThrow {
        httpClient.get("v1/workspaces/$workspaceId").body()
    }

    @Throws(MobileApiException::class)
    suspend fun getDefaultWorkspace(): WorkspaceDto = executeOrThrow {
        // Uses the fixed segment default in place of a workspace id.
        httpClient.get("v1/workspaces/default").body()
    }

    @Throws(MobileApiException::class)
    suspend fun renameWorkspace(workspaceId: String, name: String): WorkspaceDto = executeOrThrow {
        httpClient.put("v1/workspaces/$workspaceId/name") {
            setBody(RenameWorkspaceRequestDto(name))
        }.body()
    }

    @Throws(MobileApiException::class)
    suspend fun createWorkspace(name: String, skipTrial: Boolean? = null): WorkspaceDto =
        executeOrThrow {
            httpClient.post("v1/workspaces") {
                // Ktor's parameter skips null values, so with the default null the query has no
                // skipTrial at all. True or false is sent as skipTrial=true or skipTrial=false.
                parameter("skipTrial", skipTrial)
                setBody(CreateWorkspaceRequestDto(name))
            }.body()
        }

    @Throws(MobileApiException::class)
    suspend fun deleteWorkspace(workspaceId: String): Unit = executeOrThrow {
        // The response body is never read, so a successful call just returns Unit.
        httpClient.delete("v1/workspaces/$workspaceId")
    }

    @Throws(MobileApiException::class)
    suspend fun createSpace(workspaceId: String, spaceName: String): SpaceDto = executeOrThrow {
        httpClient.post("v1/workspaces/$workspaceId/spaces") {
            setBody(CreateSpaceRequestDto(spaceName))
        }.body()
    }

    @Throws(MobileApiException::class)
    suspend fun leaveWorkspace(workspaceId: String): Unit = executeOrThrow {
        // The segment me stands for the caller, so this removes the current user, while
        // removeMember targets another member by id.
        httpClient.delete("v1/workspaces/$workspaceId/members/me")
    }

    @Throws(MobileApiException::class)
    suspend fun removeMember(workspaceId: String, memberId: String): Unit = executeOrThrow {
        httpClient.delete("v1/workspaces/$workspaceId/members/$memberId")
    }

    @Throws(MobileApiException::class)
    suspend fun updateOwner(workspaceId: String, memberId: String) {
        executeOrThrow {
            // The new owner is named by member id in the body, not in the path.
            httpClient.put("v1/workspaces/$workspaceId/members/owner") {
                setBody(UpdateWorkspaceOwnerDto(memberId))
            }
        }.body<Unit>()
    }

    @Throws(MobileApiException::class)
    suspend fun updateMemberRole(
        workspaceId: String,
        memberId: String,
        role: WorkspaceMemberRole
    ): WorkspaceDto =
        executeOrThrow {
            // Returns the whole updated WorkspaceDto rather than only the member, as inviteMember
            // does too.
            httpClient.put("v1/workspaces/$workspaceId/members/$memberId/role") {
                setBody(UpdateWorkspaceMemberRoleDto(role))
            }.body()
        }

    @Throws(MobileApiException::class)
    suspend fun inviteMember(
        workspaceId: String,
        email: String,
        role: WorkspaceMemberRole
    ): WorkspaceDto =
        executeOrThrow {
            httpClient.post("v1/workspaces/$workspaceId/invitations") {
                setBody(InviteWorkspaceMemberRequestDto(email, role))
            }.body()
        }

    @Throws(MobileApiException::class)
    suspend fun cancelInvitation(workspaceId: String, invitationId: String): Unit =
        executeOrThrow {
            // Only the invitation id in the path identifies what is cancelled, and no body is
            // sent.
            httpClient.delete("v1/workspaces/$workspaceId/invitations/$invitationId")
        }
}
