/*
 * Serializable share-token record whose expiry uses a custom Instant serializer; construction
 * validates the token and email, so no instance is ever built with failing fields.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotBlank

@Serializable
public data class ContainerShareToken(
    val token: String,
    val email: String?,
    val sentOut: Boolean,
    @Serializable(with = KInstantSerializer::class)
    val expiresAt: Instant,
    val createdBy: String
) {
    init {
        // validators
        Validator(this).apply {
            validate(ContainerShareToken::token).isNotBlank()
            validate(ContainerShareToken::email).isNotBlank()
            // Both checks run before this test, so one exception carries every violation rather
            // than only the first.
            if (constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(constraintViolations)
            }
        }
    }
}
