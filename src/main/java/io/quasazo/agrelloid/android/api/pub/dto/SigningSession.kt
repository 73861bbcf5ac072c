/*
 * Models one signing session for kotlinx serialization; only id and status must be supplied.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * signatureProvider holds an enum constant's name as text, QUASAZO_ID by default; both dates use
 * KDateSerializer.
 */
@Serializable
data class SigningSession(
    val id: String,
    val status: SigningSessionStatus,
    val containerId: String? = null,
    @Serializable(with = KDateSerializer::class) val signingTimestamp: Date? = null,
    val contentHash: String? = null,
    @Serializable(with = KDateSerializer::class) val expiresAt: Date? = null,
    val verificationCode: String? = null,
    val token: String? = null,
    val signatureProvider: String = SignatureProvider.QUASAZO_ID.name
)
