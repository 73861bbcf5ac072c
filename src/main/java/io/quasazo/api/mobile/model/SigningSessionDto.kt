/*
 * Carries a signing session's state to mobile clients as a kotlinx.serialization model, encoding
 * both Instant fields through KInstantSerializer.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.container.v3.SignatureProvider
import io.quasazo.api.container.v3.SigningSessionStatus
import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so input lacking contentHash, signingTimestamp or
 * verificationCode still decodes, while id, containerId, status, signatureProvider and expiresAt
 * must be present.
 */
@Serializable
data class SigningSessionDto(
    val id: String,
    val containerId: String,
    val contentHash: String? = null,
    @Serializable(with = KInstantSerializer::class)
    val signingTimestamp: Instant? = null,
    val status: SigningSessionStatus,
    val signatureProvider: SignatureProvider,
    @Serializable(with = KInstantSerializer::class)
    val expiresAt: Instant,
    val verificationCode: String? = null
)
