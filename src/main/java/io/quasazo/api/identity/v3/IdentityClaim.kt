/*
 * Holds one identity claim: when it was issued, its type and provider, an email and optional
 * personal details, with Instant and LocalDate fields written through custom serializers.
 * Construction rejects an empty email.
 */
package io.quasazo.api.identity.v3

import io.quasazo.api.serialization.KInstantSerializer
import io.quasazo.api.serialization.KLocalDateSerializer
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
class IdentityClaim(
    @Serializable(with = KInstantSerializer::class)
    val issuedAt: Instant,
    val type: ClaimType,
    val provider: IdentityProvider,
    @Deprecated("")
    val fullName: String?,
    @Deprecated("")
    val idNumber: String?,
    val email: String?,
    @Deprecated("")
    @Serializable(with = KLocalDateSerializer::class)
    val dateOfBirth: LocalDate?,
    @Deprecated("")
    val nationality: String?,
) {
    init {
        val validator = Validator(this).apply {
            validate(IdentityClaim::email).isNotEmpty()
        }
        // Violations are collected first and thrown together, so a caller sees every failed check
        // in one ConstraintViolationException.
        if (validator.constraintViolations.isNotEmpty()) {
            throw ConstraintViolationException(validator.constraintViolations)
        }
    }
}
