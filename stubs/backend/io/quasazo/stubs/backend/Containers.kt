// Part of the backend stand-in (the real server can't be had): containers, their files, parties, invitations and signatures.
package io.quasazo.stubs.backend

import io.quasazo.api.container.v3.ContainerAction
import io.quasazo.api.container.v3.ContainerFileAction
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerPartyAction
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.container.v3.CountryCode
import io.quasazo.api.container.v3.FileType
import io.quasazo.api.container.v3.SignatureProvider
import io.quasazo.api.container.v3.SigningSessionStatus
import io.quasazo.api.mobile.model.ContainerAddMeAsPartyRequestDto
import io.quasazo.api.mobile.model.ContainerChangePartyRoleRequestDto
import io.quasazo.api.mobile.model.ContainerDto
import io.quasazo.api.mobile.model.ContainerFileDto
import io.quasazo.api.mobile.model.ContainerInvitePartiesRequestDto
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.ContainerPartyDto
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.api.mobile.model.MobileIdSignContainerRequestDto
import io.quasazo.api.mobile.model.PublishContainerRequestDto
import io.quasazo.api.mobile.model.RenameContainerRequestDto
import io.quasazo.api.mobile.model.SigningSessionDto
import io.quasazo.api.mobile.model.SmartIdSignContainerRequestDto
import java.io.ByteArrayOutputStream
import java.time.temporal.ChronoUnit
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

private val OPEN = setOf(ContainerStatus.PUBLISHED, ContainerStatus.SIGNING_IN_PROGRESS)
private const val ASICE = "application/vnd.etsi.asic-e+zip"

internal val containerRoutes = listOf(
    route("GET", "v1/containers") {
        ok(page(st.containers.values.filter { st.isMember(it, me) && matches(it) }.sortedByDescending { it.updatedAt }.map { listItem(it) }))
    },
    route("GET", "v1/containers/{id}") { ok(containerDto(container())) },
    route("DELETE", "v1/containers/{id}") { st.containers.remove(container(edit = true).id); noContent },
    route("PUT", "v1/containers/{id}/name") { changed(container(edit = true, open = true).apply { name = read<RenameContainerRequestDto>().name.trim() }) },
    route("POST", "v1/containers/{id}/publish") {
        val container = container(edit = true, draft = true, paid = true)
        if (container.files.isEmpty()) throw Fail(409, msg = "a container without files is not published")
        val message = read<PublishContainerRequestDto>().invitationMessage?.let { ": $it" }.orEmpty()
        container.status = ContainerStatus.PUBLISHED
        container.parties.filter { it.pending }.forEach { mail(it.email, "${me.name} invites you to \"${container.name}\"$message") }
        st.settle(container)
        changed(container)
    },
    route("POST", "v1/containers/{id}/invitations") {
        val container = container(edit = true, open = true, paid = true)
        read<ContainerInvitePartiesRequestDto>().invitees.forEach { invitee ->
            val email = invitee.email.trim()
            if (container.parties.any { it.email.equals(email, true) }) throw Fail(409, msg = "$email is already a party")
            container.parties += Party(newId(), null, email, invitee.role, false, me.id, now())
            if (container.status != ContainerStatus.DRAFT) mail(email, "${me.name} invites you to \"${container.name}\"")
        }
        st.settle(container)
        changed(container)
    },
    route("DELETE", "v1/containers/{id}/invitations/{invitationId}") {
        val container = container(edit = true)
        if (!container.parties.removeIf { it.pending && it.id == p("invitationId") }) throw Fail(404)
        st.settle(container)
        noContent
    },
    route("POST", "v1/containers/{id}/parties/me") {
        val container = container()
        if (container.party(me) != null) throw Fail(409, msg = "already a party")
        container.parties += Party(newId(), me.id, me.email, read<ContainerAddMeAsPartyRequestDto>().role, false, null, now())
        st.settle(container)
        changed(container)
    },
    route("DELETE", "v1/containers/{id}/parties/me") {
        val container = container()
        val party = container.party(me) ?: throw Fail(404)
        if (party.userId == container.ownerId) throw Fail(409, msg = "the owner deletes the container instead")
        container.parties.remove(party)
        st.settle(container)
        noContent
    },
    route("PUT", "v1/containers/{id}/parties/{partyId}") {
        val container = container(edit = true, open = true)
        val party = party(container)
        if (party.signedAt != null) throw Fail(409, msg = "the party has signed")
        party.role = read<ContainerChangePartyRoleRequestDto>().role
        st.settle(container)
        changed(container)
    },
    route("DELETE", "v1/containers/{id}/parties/{partyId}") {
        val container = container(edit = true, open = true)
        val party = party(container)
        if (party.userId == container.ownerId || party.signedAt != null) throw Fail(409, msg = "the owner or a signed party stays")
        container.parties.remove(party)
        st.settle(container)
        noContent
    },
    route("POST", "v1/containers/{id}/files") {
        val container = container(edit = true, draft = true, paid = true)
        container.files += multipart().filter { it.name == "file" }.ifEmpty { throw Fail(400, msg = "no file part") }.map { it.toFile() }
        changed(container)
    },
    route("DELETE", "v1/containers/{id}/files/{fileId}") {
        val container = container(edit = true, draft = true)
        if (!container.files.removeIf { it.id == p("fileId") }) throw Fail(404)
        container.updatedAt = now()
        noContent
    },
    route("GET", "v1/containers/{id}/files/{fileId}") {
        val file = container().files.find { it.id == p("fileId") } ?: throw Fail(404)
        download(file.name, file.type, file.bytes)
    },
    route("GET", "v1/containers/{id}/output") { output(container()) },

    // Signing with the app's own key: the request goes to the user's devices as a SIGNING push (approved at v1/auth).
    route("POST", "v1/containers/{id}/signatures") {
        val container = signable()
        val session = AuthSession(newId(), me.id, container.id, now().plus(5, ChronoUnit.MINUTES)).also { st.authSessions[it.token] = it }
        val data = mapOf("type" to "SIGNING", "expiresAt" to session.expiresAt.toString(), "token" to session.token, "verificationCode" to digits(4),
            "displayMessage" to "Sign \"${container.name}\"", "keyType" to "SIGN", "hashToSign" to container.hash(), "quasazoIdUuid" to me.id)
        val tokens = st.devices.values.filter { it.userId == me.id }.mapNotNull { it.info.firebaseId }
        if (tokens.isEmpty()) throw Fail(409, msg = "no device of the user has a push token")
        tokens.forEach { outbox += it to data }
        ok(containerDto(container))
    },
    route("POST", "v1/containers/{id}/signatures/smart-id") {
        val request = read<SmartIdSignContainerRequestDto>()
        val code = if (request.countryCode == CountryCode.LV) Regex("\\d{6}-?\\d{5}") else Regex("[1-6]\\d{10}")
        ok(startSigning(signable(), SignatureProvider.SMART_ID, code.matches(request.identityNumber.trim())))
    },
    route("POST", "v1/containers/{id}/signatures/mobile-id") {
        val request = read<MobileIdSignContainerRequestDto>()
        val valid = Regex("[1-6]\\d{10}").matches(request.identityNumber.trim()) && Regex("\\+37[02]\\d{7,8}").matches(request.phoneNumber.replace(" ", ""))
        ok(startSigning(signable(), SignatureProvider.MOBILE_ID, valid))
    },
    // Each poll moves the session on: the second one signs (or fails an identity that could not sign).
    route("GET", "v1/containers/{id}/signatures/{sessionId}") {
        val session = st.signingSessions[p("sessionId")]?.takeIf { it.containerId == p("id") && it.userId == me.id } ?: throw Fail(404)
        if (session.status == SigningSessionStatus.IN_PROGRESS) {
            val container = st.containers[session.containerId]
            session.status = when {
                session.expiresAt.isBefore(now()) -> SigningSessionStatus.EXPIRED
                !session.valid || container == null -> SigningSessionStatus.FAILED
                // Unlike a real Smart-ID or Mobile-ID signing, which completes only after the
                // person confirms with a PIN on their phone, this stub contacts no provider and no
                // one confirms. The first poll raises polls to 1 and stays IN_PROGRESS, and the
                // second poll signs. Whether the identity could sign was settled earlier, by a
                // regex match on the numbers when the session started.
                ++session.polls < 2 -> SigningSessionStatus.IN_PROGRESS
                !st.canSign(container, me) -> SigningSessionStatus.FAILED
                else -> SigningSessionStatus.COMPLETED.also { st.sign(container, me); session.signedAt = now() }
            }
        }
        ok(session.dto())
    },

    route("POST", "v1/invitations/container/{id}") {
        val (container, party) = containerInvitation()
        if (party.createdAt.plus(INVITATION_DAYS, ChronoUnit.DAYS).isBefore(now())) throw Fail(410, msg = "invitation expired")
        if (container.party(me) != null) container.parties.remove(party) else party.apply { userId = me.id; pending = false }
        changed(container)
        noContent
    },
    route("DELETE", "v1/invitations/container/{id}") {
        val (container, party) = containerInvitation()
        container.parties.remove(party)
        st.settle(container)
        noContent
    },
)

/** The container of the path, which the user may see (and, as asked: edit; while a draft; while not signed; in an active workspace). */
internal fun Call.container(edit: Boolean = false, draft: Boolean = false, open: Boolean = false, paid: Boolean = false): Container {
    val container = st.containers[p("id")] ?: throw Fail(404)
    if (!st.canView(container, me)) throw Fail(403)
    if (edit && !st.canEdit(container, me)) throw Fail(403)
    if (draft && container.status != ContainerStatus.DRAFT) throw Fail(409, msg = "the container is no longer a draft")
    if (open && container.status == ContainerStatus.SIGNED) throw Fail(409, msg = "the container is signed")
    if (paid && !st.isActive(st.workspaceOf(st.spaceOf(container)))) throw Fail(402, msg = "the workspace has no active subscription")
    return container
}

private fun Call.signable() = container(paid = true).also { if (!st.canSign(it, me)) throw Fail(403, msg = "not a signer that can sign now") }

private fun Call.party(container: Container) = container.parties.find { it.id == p("partyId") } ?: throw Fail(404)

private fun Call.containerInvitation() = st.containers.values.filter { it.status != ContainerStatus.DRAFT }.firstNotNullOfOrNull { container ->
    container.parties.find { it.pending && it.id == p("id") && it.email.equals(me.email, true) }?.let { container to it }
} ?: throw Fail(404)

private fun Call.changed(container: Container): Reply {
    container.updatedAt = now()
    return ok(containerDto(container))
}

private fun Call.startSigning(container: Container, provider: SignatureProvider, valid: Boolean) =
    SigningSession(newId(), container.id, me.id, provider, valid, container.hash()).also { st.signingSessions[it.id] = it }.dto()

private fun SigningSession.dto() = SigningSessionDto(id, containerId, hash, signedAt, status, provider, expiresAt, code)

internal fun Part.toFile() = StoredFile(newId(), filename ?: "file", type, data)

/** The filters of ContainerQueryFilter and ContainerQuerySearchCriteria, as their toMap() sends them. */
internal fun Call.matches(container: Container): Boolean {
    val party = container.party(me)
    val signer = party?.role == ContainerPartyRole.SIGNER
    val permissions = setOfNotNull("VIEW", "SIGN".takeIf { signer }, "EDIT".takeIf { st.canEdit(container, me) })
    fun all(key: String) = query[key].orEmpty()
    return (all("status").isEmpty() || container.status.name in all("status")) &&
        (all("permission").isEmpty() || all("permission").any { it in permissions }) &&
        (q("outputType") ?: container.outputType.name) == container.outputType.name &&
        when (q("ownership")) { "OWNER" -> container.ownerId == me.id; "MEMBER" -> container.ownerId != me.id; else -> true } &&
        when (q("partySigningStatus")) { "SIGNED" -> signer && party!!.signedAt != null; "NOT_SIGNED" -> signer && party!!.signedAt == null; else -> true } &&
        (q("doNotIncludeOwnerAsViewer") != "true" || !(container.ownerId == me.id && party?.role == ContainerPartyRole.VIEWER)) &&
        (q("days")?.toLongOrNull()?.let { container.updatedAt.isAfter(now().minus(it, ChronoUnit.DAYS)) } ?: true) &&
        (q("search")?.trim()?.let { container.name.contains(it, true) } ?: true)
}

internal fun Call.listItem(container: Container) = ContainerListItemDto(container.id, container.name, container.outputType, container.createdAt,
    container.updatedAt, container.status, container.signedAt, actions(container))

internal fun Call.containerDto(container: Container): ContainerDto {
    val (signers, viewers) = container.parties.map { partyDto(container, it) }.partition { it.role == ContainerPartyRole.SIGNER }
    val edit = st.canEdit(container, me) && container.status == ContainerStatus.DRAFT
    val files = container.files.map { file ->
        ContainerFileDto(file.id, file.name, file.bytes.size.toLong(), FileType.fromMimeTypeOrFilename(file.type, file.name), emptyList(),
            setOfNotNull(ContainerFileAction.DOWNLOAD_ORIGINAL, ContainerFileAction.DOWNLOAD_PREVIEW, ContainerFileAction.DELETE.takeIf { edit }))
    }
    return ContainerDto(container.id, container.name, container.outputType, container.createdAt, container.updatedAt, signers, viewers, files,
        actions(container), container.status)
}

private fun Call.partyDto(container: Container, party: Party): ContainerPartyDto {
    val user = party.userId?.let(st.users::get)
    val name = user?.name ?: party.email
    val edit = st.canEdit(container, me) && container.status != ContainerStatus.SIGNED && party.signedAt == null
    val actions = if (!edit) emptySet() else buildSet {
        add(if (party.role == ContainerPartyRole.SIGNER) ContainerPartyAction.SET_AS_VIEWER else ContainerPartyAction.SET_AS_SIGNER)
        if (party.pending) addAll(listOf(ContainerPartyAction.RESEND_INVITATION, ContainerPartyAction.CANCEL_INVITATION))
        else if (party.userId != container.ownerId) add(ContainerPartyAction.REMOVE)
    }
    return ContainerPartyDto(party.id, initials(name), name, party.email, party.signedAt, party.role, party.editor, party.pending,
        party.inviterId?.let { containerInviter(it) }, actions, party.userId == me.id)
}

private fun Call.actions(container: Container): Set<ContainerAction> = buildSet {
    val edit = st.canEdit(container, me)
    val party = container.party(me)
    add(ContainerAction.VIEW_DETAILS)
    if (container.files.isNotEmpty()) add(ContainerAction.DOWNLOAD_OUTPUT)
    if (edit) add(ContainerAction.DELETE)
    if (edit && container.status != ContainerStatus.SIGNED) addAll(listOf(ContainerAction.RENAME, ContainerAction.INVITE_PARTIES))
    if (edit && container.status == ContainerStatus.DRAFT) add(ContainerAction.ADD_FILES)
    if (edit && container.status == ContainerStatus.DRAFT && container.files.isNotEmpty()) add(ContainerAction.PUBLISH)
    if (party != null && party.userId != container.ownerId) add(ContainerAction.LEAVE)
    if (party == null && st.isMember(container, me)) add(ContainerAction.ADD_ME_AS_MEMBER)
    if (st.canSign(container, me)) addAll(listOf(ContainerAction.SIGN_WITH_SES, ContainerAction.SIGN_WITH_QES))
    if (container.status in OPEN && container.invitation(me) != null) addAll(listOf(ContainerAction.ACCEPT_INVITATION, ContainerAction.DECLINE_INVITATION))
}

/** ZIP and ASiC-E: the files in a zip (ASiC-E's with its mimetype first); PDF: the container's one PDF file. */
private fun output(container: Container): Reply {
    if (container.files.isEmpty()) throw Fail(404, msg = "the container has no files")
    val name = container.name.ifBlank { "document" }
    return when (container.outputType) {
        ContainerOutputType.PDF -> container.files.singleOrNull()?.takeIf { FileType.fromMimeTypeOrFilename(it.type, it.name) == FileType.PDF }
            ?.let { download("$name.pdf", FileType.PDF.mimeType, it.bytes) } ?: throw Fail(409, msg = "a PDF output needs one PDF file")
        // A real ASiC-E container keeps its manifest and signatures under META-INF. The .asice
        // written here holds only the mimetype entry and the files, so it carries no signature
        // even after every party has signed.
        ContainerOutputType.ASICE -> download("$name.asice", ASICE, zip(container, ASICE))
        ContainerOutputType.ZIP -> download("$name.zip", "application/zip", zip(container, null))
    }
}

private fun zip(container: Container, mimetype: String?) = ByteArrayOutputStream().also { out ->
    ZipOutputStream(out).use { zip ->
        mimetype?.toByteArray()?.let { bytes ->
            zip.putNextEntry(ZipEntry("mimetype").apply { method = ZipEntry.STORED; size = bytes.size.toLong(); crc = CRC32().apply { update(bytes) }.value })
            zip.write(bytes)
        }
        container.files.forEachIndexed { index, file ->
            zip.putNextEntry(ZipEntry(if (container.files.take(index).any { it.name == file.name }) "${index + 1}-${file.name}" else file.name))
            zip.write(file.bytes)
        }
    }
}.toByteArray()
