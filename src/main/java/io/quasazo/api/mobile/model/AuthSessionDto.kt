/*
 * Serializable session record holding its id, status, expiry, username, user id and verification
 * code.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.identity.v3.SessionStatus
import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * The expiry is a java.time.Instant, so it is serialized through KInstantSerializer.
 */
@Serializable
data class AuthSessionDto(
    val id: String,
    val status: SessionStatus,
    @Serializable(KInstantSerializer::class) val expiresAt: Instant,
    val username: String,
    val userId: String,
    val verificationCode: String,
)
