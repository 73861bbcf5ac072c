// Part of the backend stand-in (the real server can't be had): device registration (CA), sign-in, users, devices, push approvals, the invitations list.
package io.quasazo.stubs.backend

import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.container.v3.WorkspaceInvitationAction
import io.quasazo.api.identity.v3.SessionStatus
import io.quasazo.api.mobile.Serializers
import io.quasazo.api.mobile.model.CertificateSigningRequest
import io.quasazo.api.mobile.model.CertificateSigningResponse
import io.quasazo.api.mobile.model.ConfirmEmailLoginVerificationRequestDto
import io.quasazo.api.mobile.model.ContainerInvitationAction
import io.quasazo.api.mobile.model.ContainerInvitationDto
import io.quasazo.api.mobile.model.ContainerInviter
import io.quasazo.api.mobile.model.FirebaseTokenLoginRequestDto
import io.quasazo.api.mobile.model.StartEmailVerificationSessionRequestDto
import io.quasazo.api.mobile.model.StartEmailVerificationSessionResponseDto
import io.quasazo.api.mobile.model.UpdateDisplayNameRequest
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserInvitationsResponse
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceInvitationDto
import io.quasazo.api.mobile.model.WorkspaceInviter
import java.time.temporal.ChronoUnit.DAYS
import java.time.temporal.ChronoUnit.MINUTES
import java.util.Base64
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private val PNG = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10)
private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
internal const val NO_ATTEMPTS_LEFT = "NO_CONFIRMATION_ATTEMPTS_LEFT"

internal val accountRoutes = listOf(
    route("POST", "v1/ca", Access.PUBLIC) {
        val request = read<CertificateSigningRequest>()
        val certificate = standIn.signCsr(Base64.getDecoder().decode(request.csr.trim()))
        val device = Device(newId(), request.deviceInfo, now(), certificate.serialNumber).also { st.devices[it.id] = it }
        ok(CertificateSigningResponse(device.dto(), certificate.encoded.base64(), listOf(standIn.caCert.encoded.base64())))
    },
    route("GET", "v1/devices/me", Access.DEVICE) { ok(device!!.dto()) },
    route("PUT", "v1/devices/me", Access.DEVICE) { ok(device!!.apply { info = read() }.dto()) },
    route("DELETE", "v1/devices/me", Access.DEVICE) { st.devices.remove(device!!.id); noContent },

    route("POST", "v1/login/email", Access.DEVICE) {
        val email = read<StartEmailVerificationSessionRequestDto>().emailAddress.trim()
        if (!EMAIL.matches(email)) throw Fail(400, msg = "not an email address")
        val session = EmailSession(newId(), email, device!!.id, digits(6), now().plus(10, MINUTES)).also { st.emailSessions[it.id] = it }
        st.codes[email.lowercase()] = session.code
        mail(email, "code ${session.code}")
        ok(StartEmailVerificationSessionResponseDto(session.id, email, session.status, session.expiresAt, session.attemptsLeft))
    },
    route("POST", "v1/login/email/{sessionId}", Access.DEVICE) {
        val code = read<ConfirmEmailLoginVerificationRequestDto>().code.trim()
        val session = st.emailSessions[p("sessionId")]?.takeIf { it.deviceId == device!!.id } ?: throw Fail(404)
        when {
            session.status != "IN_PROGRESS" -> throw Fail(409, msg = "session is ${session.status}")
            session.expiresAt.isBefore(now()) -> throw Fail(410, msg = "session expired")
            session.attemptsLeft <= 0 -> throw Fail(400, NO_ATTEMPTS_LEFT)
            code != session.code -> throw Fail(400, if (--session.attemptsLeft > 0) "WRONG_CONFIRMATION_CODE" else NO_ATTEMPTS_LEFT)
        }
        session.status = "VERIFIED"
        ok(signIn(session.email))
    },
    // Takes the id tokens of the Firebase Auth stand-in: unsigned "header.payload." with its issuer.
    route("POST", "v1/login/firebase", Access.DEVICE) {
        val token = read<FirebaseTokenLoginRequestDto>().token
        // Only the iss and sub claims are checked here, with no signature, exp or aud check,
        // unlike Firebase Admin's verifyIdToken, which rejects a token whose signature does not
        // verify, whose exp has passed or whose audience is another project.
        val claims = runCatching { Serializers.json.parseToJsonElement(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).jsonObject }.getOrNull()
        val email = claims?.takeIf { it["iss"]?.jsonPrimitive?.content == "firebase-auth-stand-in" && it["sub"] != null }
            ?.get("email")?.jsonPrimitive?.content ?: throw Fail(401, msg = "not an id token of the sign-in stand-in")
        ok(signIn(email))
    },

    route("GET", "v1/users/me") { ok(userDto(me)) },
    route("DELETE", "v1/users/me") { st.deleteUser(me); noContent },
    route("POST", "v1/users/me/profile/display-name") { me.displayName = read<UpdateDisplayNameRequest>().name.trim(); ok(userDto(me)) },
    route("POST", "v1/users/me/profile/visual-signature") {
        val png = multipart().find { it.name == "file" }?.data?.takeIf { it.size > PNG.size && it.copyOf(PNG.size).contentEquals(PNG) }
            ?: throw Fail(400, msg = "a PNG part named file is needed")
        me.signatureId?.let(st.signatures::remove)
        me.signatureId = newId().also { st.signatures[it] = png }
        ok(userDto(me))
    },
    // Where UserProfile.visualSignatureUrl points (an image loader fetches it without a client certificate).
    route("GET", "v1/visual-signatures/{id}", Access.PUBLIC) { Reply(200, st.signatures[p("id")] ?: throw Fail(404), "image/png") },

    route("POST", "v1/auth/{token}") {
        val session = authSession()
        st.sign(st.containers[session.containerId] ?: throw Fail(404), me)
        session.status = SessionStatus.VERIFIED
        noContent
    },
    route("DELETE", "v1/auth/{token}") { authSession().status = SessionStatus.CANCELLED; noContent },

    route("GET", "v1/invitations") {
        val workspaces = st.workspaces.values.flatMap { workspace ->
            workspace.members.filter { it.userId == null && it.email.equals(me.email, true) }.map { member ->
                WorkspaceInvitationDto(member.id, member.createdAt, workspace.id, workspace.name, initials(workspace.name), member.email, member.role,
                    workspaceInviter(member.inviterId), setOf(WorkspaceInvitationAction.ACCEPT, WorkspaceInvitationAction.DECLINE))
            }
        }
        // Container invitations go out when the container is published.
        val containers = st.containers.values.filter { it.status != ContainerStatus.DRAFT }.mapNotNull { container ->
            container.invitation(me)?.let { party ->
                ContainerInvitationDto(party.id, party.email, party.role, party.createdAt, party.createdAt.plus(INVITATION_DAYS, DAYS),
                    container.id, container.name, containerInviter(party.inviterId), setOf(ContainerInvitationAction.ACCEPT, ContainerInvitationAction.DECLINE))
            }
        }
        ok(UserInvitationsResponse(page(workspaces), page(containers)))
    },
)

internal const val INVITATION_DAYS = 30L

/** Finds or makes the user with [email] and binds the calling device to it. */
private fun Call.signIn(email: String): UserDto {
    val user = st.user(email) ?: User(newId(), email).also { st.users[it.id] = it }
    device!!.userId = user.id
    return userDto(user)
}

internal fun Call.userDto(user: User) = UserDto(user.id, user.email,
    UserProfile(user.displayName, user.signatureId?.let { "${standIn.url}v1/visual-signatures/$it" }, initials(user.name)), user.trialUsed)

private fun Call.inviter(id: String?) = id?.let(st.users::get)
internal fun Call.workspaceInviter(id: String?) = inviter(id)?.let { WorkspaceInviter(it.id, it.email, it.name) } ?: WorkspaceInviter("", "", "")
internal fun Call.containerInviter(id: String?) = inviter(id)?.let { ContainerInviter(it.id, it.email, it.name) } ?: ContainerInviter("", "", "")

private fun Call.authSession(): AuthSession {
    val session = st.authSessions[p("token")]?.takeIf { it.userId == me.id } ?: throw Fail(404)
    if (session.status == SessionStatus.IN_PROGRESS && session.expiresAt.isBefore(now())) session.status = SessionStatus.EXPIRED
    when (session.status) {
        SessionStatus.IN_PROGRESS -> return session
        SessionStatus.EXPIRED -> throw Fail(410, msg = "request expired")
        else -> throw Fail(409, msg = "request ${session.status}")
    }
}
