/*
 * Serializable record of a signing session: id, provider, nullable verification code, and an
 * Instant expiry encoded through KInstantSerializer.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class IdentitySigningSession(
    val id: String,

    @Serializable(KInstantSerializer::class)
    val expiresAt: Instant,

    val signatureProvider: SignatureProvider,
    val verificationCode: String?
)
