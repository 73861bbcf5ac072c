// Part of the backend stand-in (the real server can't be had): the state that the calls build up, with its access rules.
package io.quasazo.stubs.backend

import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.container.v3.SignatureProvider
import io.quasazo.api.container.v3.SigningSessionStatus
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.identity.v3.SessionStatus
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.api.mobile.model.DeviceDto
import io.quasazo.api.mobile.model.DeviceInfoDto
import io.quasazo.api.mobile.model.SpaceMemberRole
import io.quasazo.api.model.Page
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID

internal val random = SecureRandom()
internal fun newId() = UUID.randomUUID().toString()
internal fun digits(count: Int) = (1..count).joinToString("") { random.nextInt(10).toString() }
internal fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)
/**
 * Unlike a real mail service, this sends nothing: the address and text only go to standard output.
 */
internal fun mail(email: String, text: String) = println("stand-in mail to $email: $text")
internal fun ByteArray.base64(): String = Base64.getEncoder().encodeToString(this)

internal fun initials(name: String) = name.split(Regex("[\\s._-]+")).filter { it.isNotEmpty() }
    .let { words -> if (words.size > 1) "${words[0][0]}${words[1][0]}" else name.take(2) }.uppercase()

internal class Device(val id: String, var info: DeviceInfoDto, val registeredAt: Instant, val serial: BigInteger, var userId: String? = null) {
    fun dto() = DeviceDto(id, info, registeredAt, userId)
}

internal class User(val id: String, val email: String) {
    var displayName: String? = null
    var signatureId: String? = null
    var trialUsed = false
    var defaultWorkspace: String? = null
    val name get() = displayName ?: email.substringBefore('@')
}

internal class EmailSession(val id: String, val email: String, val deviceId: String, val code: String, val expiresAt: Instant) {
    var attemptsLeft = 3
    var status = "IN_PROGRESS"
}

/** Without a paid plan (the stand-in sells none) a workspace is active only during its trial. */
internal class Workspace(val id: String, var name: String, val createdAt: Instant, var trialEndsAt: Instant?) {
    var updatedAt = createdAt
    val members = mutableListOf<Member>()
}

/** A workspace member; an invitation while [userId] is null (then [inviterId] says who invited). */
internal class Member(val id: String, var userId: String?, val email: String, var role: WorkspaceMemberRole, var inviterId: String?, val createdAt: Instant)

internal class Space(val id: String, val workspaceId: String, var name: String, val createdAt: Instant) {
    var updatedAt = createdAt
    val members = linkedMapOf<String, SpaceMemberRole>()
}

internal class Container(val id: String, val spaceId: String, var name: String, val outputType: ContainerOutputType, val ownerId: String, val createdAt: Instant) {
    var updatedAt = createdAt
    var status = ContainerStatus.DRAFT
    var signedAt: Instant? = null
    val files = mutableListOf<StoredFile>()
    val parties = mutableListOf<Party>()

    fun party(user: User) = parties.find { !it.pending && it.userId == user.id }
    fun invitation(user: User) = parties.find { it.pending && it.email.equals(user.email, true) }
    fun hash(): String = MessageDigest.getInstance("SHA-256").apply { files.forEach { update(it.bytes) } }.digest().base64()
}

internal class StoredFile(val id: String, val name: String, val type: String, val bytes: ByteArray)

/** A container party; [pending] while it is an invitation to [email] that no user has accepted. */
internal class Party(val id: String, var userId: String?, val email: String, var role: ContainerPartyRole, val editor: Boolean, val inviterId: String?, val createdAt: Instant) {
    var pending = userId == null
    var signedAt: Instant? = null
}

/** A request pushed to the user's devices: approving it signs [containerId]. */
internal class AuthSession(val token: String, val userId: String, val containerId: String, val expiresAt: Instant) {
    var status = SessionStatus.IN_PROGRESS
}

/** A Smart-ID or Mobile-ID signing; [valid] says whether the identity given could sign at all. */
internal class SigningSession(val id: String, val containerId: String, val userId: String, val provider: SignatureProvider, val valid: Boolean, val hash: String) {
    val code = digits(4)
    val expiresAt: Instant = now().plus(2, ChronoUnit.MINUTES)
    var polls = 0
    var status = SigningSessionStatus.IN_PROGRESS
    var signedAt: Instant? = null
}

internal class State {
    val devices = linkedMapOf<String, Device>()
    val users = linkedMapOf<String, User>()
    val emailSessions = hashMapOf<String, EmailSession>()
    val codes = hashMapOf<String, String>()
    val workspaces = linkedMapOf<String, Workspace>()
    val spaces = linkedMapOf<String, Space>()
    val containers = linkedMapOf<String, Container>()
    val authSessions = hashMapOf<String, AuthSession>()
    val signingSessions = hashMapOf<String, SigningSession>()
    val signatures = hashMapOf<String, ByteArray>()

    fun user(email: String) = users.values.find { it.email.equals(email, true) }
    fun role(workspace: Workspace, user: User) = workspace.members.find { it.userId == user.id }?.role

    /** Workspace owners and editors edit all its spaces; its viewers have the role they were given in a space. */
    fun role(space: Space, user: User): SpaceMemberRole? = when (workspaces[space.workspaceId]?.let { role(it, user) }) {
        null -> null
        WorkspaceMemberRole.VIEWER -> space.members[user.id]
        else -> SpaceMemberRole.EDITOR
    }

    fun spaceOf(container: Container) = spaces.getValue(container.spaceId)
    fun workspaceOf(space: Space) = workspaces.getValue(space.workspaceId)
    fun isMember(container: Container, user: User) = container.party(user) != null || role(spaceOf(container), user) != null
    fun canView(container: Container, user: User) = isMember(container, user) || container.invitation(user) != null
    fun canEdit(container: Container, user: User) = container.party(user)?.editor == true || role(spaceOf(container), user) == SpaceMemberRole.EDITOR
    fun isActive(workspace: Workspace) = workspace.trialEndsAt?.isAfter(now()) == true

    fun canSign(container: Container, user: User) = container.party(user)?.let { it.role == ContainerPartyRole.SIGNER && it.signedAt == null } == true &&
        container.status in setOf(ContainerStatus.PUBLISHED, ContainerStatus.SIGNING_IN_PROGRESS)

    fun sign(container: Container, user: User) {
        if (!canSign(container, user)) throw Fail(409, msg = "not a signer that can sign now")
        container.party(user)!!.signedAt = now()
        settle(container)
    }

    /** A published container is signed once all its signers (invitations too) have signed. */
    fun settle(container: Container) {
        container.updatedAt = now()
        if (container.status == ContainerStatus.DRAFT || container.status == ContainerStatus.SIGNED) return
        val signers = container.parties.filter { it.role == ContainerPartyRole.SIGNER }
        container.status = when {
            signers.isNotEmpty() && signers.all { it.signedAt != null } -> ContainerStatus.SIGNED.also { container.signedAt = now() }
            signers.any { it.signedAt != null } -> ContainerStatus.SIGNING_IN_PROGRESS
            else -> ContainerStatus.PUBLISHED
        }
    }

    fun deleteSpace(space: Space) {
        spaces.remove(space.id)
        containers.values.removeIf { it.spaceId == space.id }
    }

    fun deleteWorkspace(workspace: Workspace) {
        workspaces.remove(workspace.id)
        spaces.values.filter { it.workspaceId == workspace.id }.forEach(::deleteSpace)
    }

    fun leave(workspace: Workspace, member: Member) {
        workspace.members.remove(member)
        spaces.values.filter { it.workspaceId == workspace.id }.forEach { it.members.remove(member.userId) }
    }

    /** The user's devices go with it, and so do the workspaces that are left with no owner. */
    fun deleteUser(user: User) {
        users.remove(user.id)
        devices.values.removeIf { it.userId == user.id }
        user.signatureId?.let(signatures::remove)
        workspaces.values.toList().forEach { workspace ->
            workspace.members.filter { it.userId == user.id }.forEach { leave(workspace, it) }
            if (workspace.members.none { it.userId != null && it.role == WorkspaceMemberRole.OWNER }) deleteWorkspace(workspace)
        }
        containers.values.forEach { container -> container.parties.removeIf { it.userId == user.id && it.signedAt == null } }
    }
}

/** The page that the query's page and size (default 0 and 20) ask for. */
internal fun <T> Call.page(items: List<T>): Page<T> {
    val page = (q("page")?.toIntOrNull() ?: 0).coerceAtLeast(0)
    val size = (q("size")?.toIntOrNull() ?: 20).coerceAtLeast(1)
    val content = items.drop(page * size).take(size)
    return Page(content, items.size.toLong(), (items.size + size - 1) / size, content.size, page, size)
}
