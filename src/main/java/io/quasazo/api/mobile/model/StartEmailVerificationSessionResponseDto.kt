/*
 * Serializable response describing an email verification session; construction, including kotlinx
 * deserialization, throws a Valiktor constraint violation when id or emailAddress is empty.
 */
package io.quasazo.api.mobile.model

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class StartEmailVerificationSessionResponseDto(
    val id: String,
    val emailAddress: String,
    val status: String,
    @Serializable(with = KInstantSerializer::class)
    val expiresAt: Instant,
    val confirmationAttemptsLeft: Int,
) {
    init {
        validate(this) {
            validate(StartEmailVerificationSessionResponseDto::id).isNotEmpty()
            // Only emptiness is checked, so whitespace-only values pass, and status and a zero or
            // negative attempt count are not validated.
            validate(StartEmailVerificationSessionResponseDto::emailAddress).isNotEmpty()
        }
    }
}
