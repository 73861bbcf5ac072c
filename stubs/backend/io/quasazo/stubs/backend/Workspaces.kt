// Part of the backend stand-in (the real server can't be had): workspaces with members, invitations and a trial; their spaces.
package io.quasazo.stubs.backend

import io.quasazo.api.container.v3.SpaceAction
import io.quasazo.api.container.v3.SpaceMemberAction
import io.quasazo.api.container.v3.WorkspaceAction
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.Serializers
import io.quasazo.api.mobile.model.AddSpaceMembersRequestDto
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.api.mobile.model.CreateContainerRequestDto
import io.quasazo.api.mobile.model.CreateSpaceRequestDto
import io.quasazo.api.mobile.model.CreateWorkspaceRequestDto
import io.quasazo.api.mobile.model.InviteWorkspaceMemberRequestDto
import io.quasazo.api.mobile.model.RenameSpaceRequestDto
import io.quasazo.api.mobile.model.RenameWorkspaceRequestDto
import io.quasazo.api.mobile.model.SpaceChangeMemberRoleRequestDto
import io.quasazo.api.mobile.model.SpaceDto
import io.quasazo.api.mobile.model.SpaceListItemAction
import io.quasazo.api.mobile.model.SpaceListItemDto
import io.quasazo.api.mobile.model.SpaceMemberDto
import io.quasazo.api.mobile.model.SpaceMemberRole
import io.quasazo.api.mobile.model.UpdateWorkspaceMemberRoleDto
import io.quasazo.api.mobile.model.UpdateWorkspaceOwnerDto
import io.quasazo.api.mobile.model.WorkspaceDto
import io.quasazo.api.mobile.model.WorkspaceListItemAction
import io.quasazo.api.mobile.model.WorkspaceListItemDto
import io.quasazo.api.mobile.model.WorkspaceMemberDto
import io.quasazo.api.mobile.model.WorkspaceMemberDtoAction
import io.quasazo.api.mobile.model.WorkspaceSubscriptionStatus
import java.time.Duration
import java.time.temporal.ChronoUnit.DAYS
import kotlinx.serialization.decodeFromString

/** The trial plan: how long it lasts and what a workspace may hold on it (members count invitations too). */
private const val TRIAL_DAYS = 14L
private const val MEMBER_LIMIT = 5
private const val SPACE_LIMIT = 5
private const val LIMIT_REACHED = "MAX_PRICING_PLAN_RESOURCE_AMOUNT_REACHED"

internal val workspaceRoutes = listOf(
    route("GET", "v1/workspaces") { ok(page(mine().map { workspaceItem(it) })) },
    route("GET", "v1/workspaces/default") { ok(workspaceDto(mine().let { all -> all.find { it.id == me.defaultWorkspace } ?: all.firstOrNull() } ?: throw Fail(404))) },
    // The first workspace of a user starts the user's one trial, unless skipTrial=true.
    route("POST", "v1/workspaces") {
        val trial = q("skipTrial") != "true" && !me.trialUsed
        val workspace = Workspace(newId(), read<CreateWorkspaceRequestDto>().name.trim(), now(), if (trial) now().plus(TRIAL_DAYS, DAYS) else null)
        if (trial) me.trialUsed = true
        workspace.members += Member(newId(), me.id, me.email, WorkspaceMemberRole.OWNER, null, now())
        st.workspaces[workspace.id] = workspace
        if (me.defaultWorkspace == null) me.defaultWorkspace = workspace.id
        ok(workspaceDto(workspace))
    },
    route("GET", "v1/workspaces/{id}") { ok(workspaceDto(workspace())) },
    route("PUT", "v1/workspaces/{id}/name") { changed(workspace(WorkspaceMemberRole.OWNER).apply { name = read<RenameWorkspaceRequestDto>().name.trim() }) },
    route("DELETE", "v1/workspaces/{id}") { st.deleteWorkspace(workspace(WorkspaceMemberRole.OWNER)); noContent },
    route("POST", "v1/workspaces/{id}/spaces") {
        val workspace = workspace(WorkspaceMemberRole.EDITOR, paid = true)
        if (st.spaces.values.count { it.workspaceId == workspace.id } >= SPACE_LIMIT) throw Fail(400, LIMIT_REACHED, "the plan allows $SPACE_LIMIT spaces")
        val space = Space(newId(), workspace.id, read<CreateSpaceRequestDto>().name.trim(), now()).also { st.spaces[it.id] = it }
        space.members[me.id] = SpaceMemberRole.EDITOR
        ok(spaceDto(space))
    },
    route("DELETE", "v1/workspaces/{id}/members/me") {
        val workspace = workspace()
        val member = workspace.members.first { it.userId == me.id }
        if (member.role == WorkspaceMemberRole.OWNER && workspace.members.count { it.userId != null && it.role == WorkspaceMemberRole.OWNER } == 1)
            throw Fail(409, msg = "the last owner deletes the workspace instead")
        st.leave(workspace, member)
        noContent
    },
    route("PUT", "v1/workspaces/{id}/members/owner") {
        val workspace = workspace(WorkspaceMemberRole.OWNER)
        member(workspace, read<UpdateWorkspaceOwnerDto>().newOwnerMemberId).role = WorkspaceMemberRole.OWNER
        workspace.members.first { it.userId == me.id }.role = WorkspaceMemberRole.EDITOR
        noContent
    },
    route("PUT", "v1/workspaces/{id}/members/{memberId}/role") {
        val workspace = workspace(WorkspaceMemberRole.OWNER)
        member(workspace, p("memberId")).role = read<UpdateWorkspaceMemberRoleDto>().role
        changed(workspace)
    },
    route("DELETE", "v1/workspaces/{id}/members/{memberId}") {
        val workspace = workspace(WorkspaceMemberRole.OWNER)
        st.leave(workspace, member(workspace, p("memberId")))
        noContent
    },
    route("POST", "v1/workspaces/{id}/invitations") {
        val request = read<InviteWorkspaceMemberRequestDto>()
        val workspace = workspace(if (request.role == WorkspaceMemberRole.OWNER) WorkspaceMemberRole.OWNER else WorkspaceMemberRole.EDITOR, paid = true)
        val email = request.email.trim()
        // Inviting a pending invitation's address again sends it again (the app's "Resend").
        if (workspace.members.none { it.userId == null && it.email.equals(email, true) }) {
            if (workspace.members.any { it.email.equals(email, true) }) throw Fail(409, msg = "$email is already a member")
            if (workspace.members.size >= MEMBER_LIMIT) throw Fail(400, LIMIT_REACHED, "the plan allows $MEMBER_LIMIT members")
            workspace.members += Member(newId(), null, email, request.role, me.id, now())
        }
        mail(email, "${me.name} invites you to the workspace \"${workspace.name}\"")
        changed(workspace)
    },
    route("DELETE", "v1/workspaces/{id}/invitations/{invitationId}") {
        val workspace = workspace(WorkspaceMemberRole.EDITOR)
        if (!workspace.members.removeIf { it.userId == null && it.id == p("invitationId") }) throw Fail(404)
        noContent
    },
    route("POST", "v1/invitations/workspace/{id}") {
        workspaceInvitation().apply { userId = me.id; inviterId = null }
        noContent
    },
    route("DELETE", "v1/invitations/workspace/{id}") {
        val member = workspaceInvitation()
        st.workspaces.values.forEach { it.members.remove(member) }
        noContent
    },

    route("GET", "v1/spaces/{id}") { ok(spaceDto(space())) },
    route("GET", "v1/spaces/{id}/containers") {
        val space = space()
        ok(page(st.containers.values.filter { it.spaceId == space.id && matches(it) }.sortedByDescending { it.updatedAt }.map { listItem(it) }))
    },
    route("PUT", "v1/spaces/{id}/name") { ok(spaceDto(space(edit = true).apply { name = read<RenameSpaceRequestDto>().name.trim(); updatedAt = now() })) },
    route("DELETE", "v1/spaces/{id}") { st.deleteSpace(space(edit = true)); noContent },
    route("POST", "v1/spaces/{id}/members") {
        val space = space(edit = true)
        val request = read<AddSpaceMembersRequestDto>()
        if (st.workspaceOf(space).members.none { it.userId == request.userId }) throw Fail(400, msg = "not a member of the workspace")
        if (space.members.containsKey(request.userId)) throw Fail(409, msg = "already a member")
        space.members[request.userId] = request.role
        ok(spaceDto(space))
    },
    route("PUT", "v1/spaces/{id}/members/{memberId}/role") {
        val space = space(edit = true)
        if (!space.members.containsKey(p("memberId"))) throw Fail(404)
        space.members[p("memberId")] = read<SpaceChangeMemberRoleRequestDto>().role
        ok(spaceDto(space))
    },
    route("DELETE", "v1/spaces/{id}/members/me") { space().members.remove(me.id) ?: throw Fail(404); noContent },
    route("DELETE", "v1/spaces/{id}/members/{memberId}") { space(edit = true).members.remove(p("memberId")) ?: throw Fail(404); noContent },
    // Multipart: the file, and "data", a CreateContainerRequestDto in JSON. The creator is the owner, a signer and an editor.
    route("POST", "v1/spaces/{id}/containers/file") {
        val space = space(edit = true)
        if (!st.isActive(st.workspaceOf(space))) throw Fail(402, msg = "the workspace has no active subscription")
        val parts = multipart()
        val data = Serializers.json.decodeFromString<CreateContainerRequestDto>(String(parts.find { it.name == "data" }?.data ?: throw Fail(400, msg = "no data part")))
        val container = Container(newId(), space.id, data.name.trim(), data.outputType, me.id, now())
        container.files += (parts.find { it.name == "file" } ?: throw Fail(400, msg = "no file part")).toFile()
        container.parties += Party(newId(), me.id, me.email, ContainerPartyRole.SIGNER, true, null, now())
        st.containers[container.id] = container
        space.updatedAt = now()
        ok(containerDto(container))
    },
)

private fun Call.mine() = st.workspaces.values.filter { st.role(it, me) != null }

/** The workspace of the path, where the user has at least [role] (VIEWER: is a member); [paid]: its subscription is active. */
private fun Call.workspace(role: WorkspaceMemberRole = WorkspaceMemberRole.VIEWER, paid: Boolean = false): Workspace {
    val workspace = st.workspaces[p("id")] ?: throw Fail(404)
    val mine = st.role(workspace, me) ?: throw Fail(404)
    if (mine < role) throw Fail(403)
    if (paid && !st.isActive(workspace)) throw Fail(402, msg = "the workspace has no active subscription")
    return workspace
}

/** Another user's membership (not an invitation). */
private fun Call.member(workspace: Workspace, id: String) =
    workspace.members.find { it.id == id && it.userId != null && it.userId != me.id } ?: throw Fail(404)

private fun Call.workspaceInvitation() = st.workspaces.values.flatMap { it.members }
    .find { it.id == p("id") && it.userId == null && it.email.equals(me.email, true) } ?: throw Fail(404)

private fun Call.changed(workspace: Workspace): Reply {
    workspace.updatedAt = now()
    return ok(workspaceDto(workspace))
}

private fun Call.space(edit: Boolean = false): Space {
    val space = st.spaces[p("id")] ?: throw Fail(404)
    val role = st.role(space, me) ?: throw Fail(403)
    if (edit && role != SpaceMemberRole.EDITOR) throw Fail(403)
    return space
}

private fun subscription(workspace: Workspace): WorkspaceSubscriptionStatus {
    val left = workspace.trialEndsAt?.let { Duration.between(now(), it) }?.takeIf { !it.isNegative && !it.isZero }
        ?: return WorkspaceSubscriptionStatus(isActive = false)
    return WorkspaceSubscriptionStatus(isActive = true, trialDaysLeftUntilEnd = ((left.seconds + 86_399) / 86_400).toInt())
}

private fun Call.workspaceItem(workspace: Workspace) = WorkspaceListItemDto(workspace.id, workspace.name, workspace.createdAt, workspace.updatedAt,
    if (st.role(workspace, me) == WorkspaceMemberRole.OWNER) setOf(WorkspaceListItemAction.DELETE, WorkspaceListItemAction.RENAME) else setOf(WorkspaceListItemAction.LEAVE))

internal fun Call.workspaceDto(workspace: Workspace): WorkspaceDto {
    val role = st.role(workspace, me)
    val owner = role == WorkspaceMemberRole.OWNER
    val members = workspace.members.map { member ->
        val user = member.userId?.let(st.users::get)
        val name = user?.name ?: member.email
        val actions = when {
            !owner || member.userId == me.id -> emptySet()
            user == null -> setOf(WorkspaceMemberDtoAction.CANCEL_INVITATION, WorkspaceMemberDtoAction.RESEND_INVITATION)
            else -> setOfNotNull(WorkspaceMemberDtoAction.SET_AS_OWNER.takeIf { member.role != WorkspaceMemberRole.OWNER },
                WorkspaceMemberDtoAction.SET_AS_EDITOR.takeIf { member.role != WorkspaceMemberRole.EDITOR },
                WorkspaceMemberDtoAction.SET_AS_VIEWER.takeIf { member.role != WorkspaceMemberRole.VIEWER }, WorkspaceMemberDtoAction.DELETE)
        }
        WorkspaceMemberDto(member.id, member.userId, name, member.email, initials(name), member.role,
            member.inviterId?.let { workspaceInviter(it) }, actions, member.userId == me.id)
    }
    val spaces = st.spaces.values.filter { it.workspaceId == workspace.id && st.role(it, me) != null }.map { space ->
        val edit = st.role(space, me) == SpaceMemberRole.EDITOR
        SpaceListItemDto(space.id, space.name, space.createdAt, space.updatedAt, setOfNotNull(SpaceListItemAction.DELETE.takeIf { edit },
            SpaceListItemAction.RENAME.takeIf { edit }, SpaceListItemAction.LEAVE.takeIf { space.members.containsKey(me.id) }))
    }
    val actions = when (role) {
        WorkspaceMemberRole.OWNER -> setOf(WorkspaceAction.UPDATE_SUBSCRIPTION, WorkspaceAction.ADD_SPACE, WorkspaceAction.INVITE_MEMBERS,
            WorkspaceAction.RENAME, WorkspaceAction.DELETE, WorkspaceAction.SET_DEFAULT)
        WorkspaceMemberRole.EDITOR -> setOf(WorkspaceAction.ADD_SPACE, WorkspaceAction.INVITE_MEMBERS, WorkspaceAction.SET_DEFAULT, WorkspaceAction.LEAVE)
        else -> setOf(WorkspaceAction.SET_DEFAULT, WorkspaceAction.LEAVE)
    }
    return WorkspaceDto(workspace.id, workspace.name, members, spaces, actions, subscription(workspace))
}

private fun Call.spaceDto(space: Space): SpaceDto {
    val edit = st.role(space, me) == SpaceMemberRole.EDITOR
    val members = space.members.mapNotNull { (userId, role) ->
        st.users[userId]?.let { user ->
            val actions = if (!edit || userId == me.id) emptySet()
            else setOf(if (role == SpaceMemberRole.VIEWER) SpaceMemberAction.SET_AS_EDITOR else SpaceMemberAction.SET_AS_VIEWER, SpaceMemberAction.DELETE)
            SpaceMemberDto(userId, initials(user.name), user.name, user.email, role, actions, userId == me.id)
        }
    }
    val actions = buildSet {
        add(SpaceAction.VIEW_CONTAINERS)
        if (edit) addAll(listOf(SpaceAction.CREATE_CONTAINERS, SpaceAction.PUBLISH_CONTAINERS, SpaceAction.DELETE_CONTAINERS,
            SpaceAction.INVITE_MEMBERS, SpaceAction.RENAME, SpaceAction.DELETE))
        if (space.members.containsKey(me.id)) add(SpaceAction.LEAVE)
    }
    val containers = st.containers.values.filter { it.spaceId == space.id }.sortedByDescending { it.updatedAt }.map { listItem(it) }
    return SpaceDto(space.id, space.name, space.workspaceId, st.workspaceOf(space).name, members, containers, actions)
}
