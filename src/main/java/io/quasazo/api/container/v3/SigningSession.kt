/*
 * Holds one serializable signing session for a container, with its status, optional content hash,
 * signing time and identity session.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class SigningSession(
        val id: String,
        val containerId: String,
        val contentHash: String?,
        @Serializable(KInstantSerializer::class)
        val signingTimestamp: Instant?,
        val status: SigningSessionStatus,
        val identitySigningSession: IdentitySigningSession
) {
    init {
        // Validation runs on every construction, so a session with an empty id or containerId, or
        // an empty contentHash, throws instead of being built.
        validate(this) {
            validate(SigningSession::id).isNotEmpty()
            validate(SigningSession::containerId).isNotEmpty()
            validate(SigningSession::contentHash).isNotEmpty()
        }
    }
}
