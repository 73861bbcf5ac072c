/*
 * The "authFactor" value picks which subclass kotlinx.serialization decodes, and every subclass
 * must carry these four fields.
 */
package io.quasazo.api.identity.v3

import java.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * An authentication session; the "authFactor" key names the concrete kind (APP, EMAIL_CODE).
 */
@Serializable
@JsonClassDiscriminator("authFactor")
sealed class AuthSession {
    abstract val id: String
    abstract val status: SessionStatus
    abstract val expiresAt: Instant
    abstract val clientId: String
}
